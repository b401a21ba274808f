/*
 * A sealed set of pay-button states, so a when over them needs no else branch. Avatar drawables
 * may be null; cards may not.
 */
package button

import android.graphics.drawable.Drawable
import app.payment.CardInfo

/**
 * What the pay button shows: the plain title, the user's card, the user's avatar, or both.
 */
sealed class ButtonState

object NonPersonalizedState : ButtonState()

class CardState(val card: CardInfo) : ButtonState()

class AvatarState(val avatar: Drawable?) : ButtonState()

class CardAvatarState(val card: CardInfo, val avatar: Drawable?) : ButtonState()
