/*
 * Packs many one-argument functions into one class: code fixes which branch invoke takes, and the
 * companion's shared instances are what callers and other branches pass around. Most branches
 * parse a JSON-like ParamKind into payment response types, and some chain through other codes,
 * such as 8 through 10 through 9 and 15 through 14. The rest cover view tagging, logging, identity
 * and Unit helpers, promise results and reflection descriptors. parseCardInfo and parseResponse
 * branch on the same code field as invoke, so calling them on an instance gives that code's
 * behaviour.
 */
package androidx.lifecycle

import app.payment.CardBrand
import app.payment.CardInfo
import app.payment.CardArt
import app.payment.StatusOnlyResponse
import app.payment.PurchaseTokenHolder
import app.payment.CardTokenType
import app.payment.BaseStatusResponse
import app.payment.ErrorResponse
import app.payment.ErrorWithCode
import app.payment.BindingHolderCard
import app.payment.ExtendedResponse
import app.payment.PaymentMethodResponse
import app.payment.CardStatusResponse
import app.payment.StatusDetails
import app.payment.DetailedStatus
import app.payment.StatusWithDetails
import android.util.Log
import android.view.ViewGroup
import b1.InitializerExtras
import descriptor.SignatureMapper
import io.fitbase.pilatesstudiobykaty.R
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import net.norsarix.Body
import net.norsarix.ListValue
import net.norsarix.MapPutAction
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseException
import net.norsarix.PromiseUtils
import net.norsarix.StringValue
import app.activity.NullChecks
import json.JsonUtils
import cardbinding.OperationKey
import transition.Transition
import j6.Parsing
import jg.FunctionMember
import jg.PropertyMember
import jh.DescriptorFormatter
import pg.ClassDescriptors

/**
 * Each instance runs one branch of invoke, fixed by code, and the companion holds one shared instance
 * per code, from 0 to 29. Code 4 has no shared instance.
 */
class OneArgLambda(@JvmField val code: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The hand-written path reads id, uid, last4, card_network, card_art, issuer_bank,
     * allowed_auth_methods and bin in that order, and passes them to CardInfo in a different
     * order.
     */
    fun parseCardInfo(json: ParamKind): CardInfo? {
        when (code) {
            15 -> {
                val body = json.requireBody()
                val id = body.getString("id")
                // uid is read as an int, unlike the string fields around it.
                val uid = body.getInt("uid")
                val last4 = body.getString("last4")
                // A null result from the network lookup throws NullPointerException, so parsing
                // stops.
                val network: CardBrand = com.bumptech.glide.NameUtils.cardBrandOf(body.getString("card_network"))!!
                // card_art itself is required, but its pictures object is optional.
                val pictures = body.getElement("card_art").requireBody().fields["pictures"] as ParamKind?
                val pictureFields = pictures?.requireBody()
                // Copies the picture entries of the card art into a fresh map
                val cardArt = if (pictureFields != null) {
                    val map = LinkedHashMap<String, Any>()
                    NullChecks.forEachEntry(pictureFields.fields, MapPutAction(1, map))
                    CardArt(map)
                } else {
                    null
                }
                // A card without pictures still gets a CardArt, with an empty map, so this is
                // never null.
                val art = cardArt ?: CardArt(LinkedHashMap<String, Any>())
                val issuerBank = body.getString("issuer_bank")
                val authMethods = body.getElement("allowed_auth_methods")
                // The wrong-type error is built before the check but is thrown only when
                // allowed_auth_methods is not a list (type 7).
                val authMethodList = if (authMethods.kind == 7) authMethods as ListValue else null
                val typeError = JsonUtils.fetchError(authMethods, 7)
                if (authMethodList == null) {
                    throw typeError
                }
                val tokenTypeParser = OneArgLambda.parseTokenType
                val list = ArrayList<CardTokenType>()
                // Each token name goes through tokenTypeParser (code 14), which returns null for
                // names it does not know. Those entries are dropped, so the list can be shorter than
                // the JSON array or empty.
                for (name in authMethodList.values) {
                    val tokenType = tokenTypeParser.invoke(name)
                    if (tokenType != null) {
                        list.add(tokenType as CardTokenType)
                    }
                }
                val bin = body.getString("bin")
                // Argument order differs from reading order: id, token types, issuer bank, uid,
                // network, last4, art, bin.
                return CardInfo(id, list, issuerBank, uid, network, last4, art, bin)
            }

            else -> {
                // Any code other than 15 uses the generated parser, and a failed parse becomes null.
                val outcome = CardInfo.parser.parse(json)
                // The failure check comes first, so a failed parse never reaches getValue.
                return (if (!outcome.isFailure()) outcome.getValue() else null) as CardInfo?
            }
        }
    }

    /**
     * These cases use the same parsers as invoke codes 11 and 19 to 23.
     */
    fun parseResponse(json: ParamKind): Outcome {
        when (code) {
            11 -> return PurchaseTokenHolder.parser.parse(json)
            19 -> return StatusWithDetails.parser.parse(json)
            20 -> return PaymentMethodResponse.parser.parse(json)
            21 -> return CardStatusResponse.parser.parse(json)
            22 -> return ExtendedResponse.parser.parse(json)
            else -> return StatusOnlyResponse.parser.parse(json)
        }
    }

    /**
     * The argument's type depends on code, so a value of the wrong type, or null where a non-null
     * type is cast to, throws at the first cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (code) {
            0 -> {
                // The extras only go through a type check by the cast, and every call returns a
                // new RetainedStates.
                p1 as InitializerExtras
                return RetainedStates()
            }

            1 -> {
                // Code 1 keeps the view's child index as a tag under original_index_in_parent;
                // indexOfChild also gives -1 when the parent does not list the view.
                val transition = p1 as Transition
                val view = transition.view
                val parent = view.parent
                // Stores the view's index in its parent, or -1 when the view has no parent.
                view.setTag(
                    R.id.original_index_in_parent,
                    if (parent == null) -1 else (parent as ViewGroup).indexOfChild(view))
                return Unit
            }

            2 -> {
                val message = p1 as String
                // Code 2 writes the message at debug level under a fixed tag and returns Unit.
                Log.d("TRACING_MIDDLEWARE", message)
                return Unit
            }

            3 -> {
                // Code 3 only checks that the argument is a String and returns it unchanged.
                return p1 as String
            }

            4 -> {
                (p1 as Number).toInt()
                return Unit
            }

            // Code 5 returns the argument unchanged, code 6 discards it for Unit, and code 7 wraps
            // it as a succeeded promise result.
            5 -> { return p1 }
            6 -> { return Unit }
            7 -> { return PromiseUtils.succeeded(p1) }
            8 -> {
                val json = p1 as ParamKind
                // This step parses through parseDetailedStatus (code 10), which in turn parses
                // through parseStatusDetails (code 9). The status fields are therefore read by those
                // codes, and only card_id is required here.
                val status = Parsing.parseWith(json, parseDetailedStatus).getOrThrow() as DetailedStatus
                val body = json.requireBody()
                val cardId = body.getString("card_id")
                // Whenever redirectUrl ends up null, ViewModelCallback kind 9 checks the payment
                // out without opening the confirmation page.
                val redirectUrl = body.optString("redirect_3ds_url")
                body.optString("rrn")
                // status3ds comes last, after the card id and the redirect URL.
                return ExtendedResponse(status.status, status.statusCode, status.statusDesc, cardId, redirectUrl, status.status3ds)
            }

            9 -> {
                val json = p1 as ParamKind; val body = json.requireBody()
                // Code 9 reads status through getString, and both status_code and status_desc
                // through optString.
                return StatusDetails(body.getString("status"), body.optString("status_code"), body.optString("status_desc"))
            }

            10 -> {
                val json = p1 as ParamKind
                // Code 10 runs code 9 on the same JSON, then adds status_3ds from the same body.
                val details = Parsing.parseWith(json, parseStatusDetails).getOrThrow() as StatusDetails
                return DetailedStatus(
                    details.status,
                    details.statusCode,
                    details.statusDesc,
                    json.requireBody().optString("status_3ds")
                )
            }

            11 -> {
                val json = p1 as ParamKind
                return PurchaseTokenHolder.parser.parse(json)
            }

            12 -> {
                val json = p1 as ParamKind; val body = json.requireBody()
                // Code 12 reads status, code as an int, req_id and message, and only message goes
                // through optString.
                return ErrorResponse(
                    body.getString("status"), body.getInt("code"), body.getString("req_id"), body.optString("message")
                )
            }

            13 -> {
                val json = p1 as ParamKind
                val body = json.requireBody()
                // Code 13 needs binding to be an object (kind 6) holding a string id (kind 3); for
                // example, {"binding": {"id": "b1"}} gives BindingHolderCard("b1").
                val binding = body.fields["binding"] as ParamKind?
                val bindingFields = if (binding != null && binding.kind == 6) (binding as Body).fields else null
                // The missing-key error is built on every call, but it is thrown only when binding
                // is absent or is not an object.
                val bindingError = JsonUtils.missingKey(body, "binding", 6)
                if (bindingFields == null) {
                    throw bindingError
                }
                // An absent id throws the missing-key error at once, while a present id of another
                // kind reaches the type error below.
                val id = bindingFields["id"] as ParamKind? ?: throw JsonUtils.missingKey(binding as Body, "id", 3)
                val idValue = if (id.kind == 3) id as StringValue else null
                val typeError = JsonUtils.fetchError(id, 3)
                if (idValue == null) {
                    throw typeError
                }
                return BindingHolderCard(idValue.value)
            }

            14 -> {
                val json = p1 as ParamKind
                // A non-string element throws NullPointerException here. Matching ignores case, so
                // "pan_only" gives PAN_ONLY. Any other name gives null, which the caller drops.
                val value = (if (json.kind == 3) json as StringValue else null)!!.value
                return when (value.uppercase(Locale.getDefault())) {
                    "PAN_ONLY" -> CardTokenType.PAN_ONLY
                    "CLOUD_TOKEN" -> CardTokenType.CLOUD_TOKEN
                    else -> null
                }
            }

            15 -> {
                val json = p1 as ParamKind
                // The code-15 instance calls parseCardInfo on itself, so the hand-written path
                // runs.
                return parseCardInfo(json)
            }

            // Code 16 also calls parseCardInfo(), which reads fields by hand only for code 15. Code 16 goes
            // through CardInfo.parser, so a failed parse gives null instead of throwing.
            16 -> {
                val json = p1 as ParamKind
                return parseCardInfo(json)
            }

            17 -> {
                val response = p1 as BaseStatusResponse
                // Code 17 keeps only status and code from any BaseStatusResponse and drops the
                // rest.
                return StatusOnlyResponse(response.status, response.code)
            }

            18 -> {
                val json = p1 as ParamKind
                // Code 18 reads purchase_token by hand through getString and returns the holder
                // directly, while code 11 returns the generated parser's Outcome.
                return PurchaseTokenHolder(json.requireBody().getString("purchase_token"))
            }

            19 -> {
                val json = p1 as ParamKind
                // Codes 19 to 23 return the generated parser's Outcome without unwrapping it, so a
                // failed parse comes back as a value, not an exception.
                return StatusWithDetails.parser.parse(json)
            }

            20 -> {
                val json = p1 as ParamKind
                return PaymentMethodResponse.parser.parse(json)
            }

            21 -> {
                val json = p1 as ParamKind
                return CardStatusResponse.parser.parse(json)
            }

            22 -> {
                val json = p1 as ParamKind
                return ExtendedResponse.parser.parse(json)
            }

            23 -> {
                val json = p1 as ParamKind
                return StatusOnlyResponse.parser.parse(json)
            }

            24 -> {
                val response = p1 as ExtendedResponse
                // For example, card id 42 gives the key "card-x42".
                return OperationKey("card-x${response.cardId}")
            }

            25 -> {
                val error = p1 as PromiseException
                // The error is logged before any mapping, so the log shows the original message.
                JsonUtils.log("Check status polling failed: ${error.message}")
                // Only the exact message "Polling cancelled" becomes ErrorWithCode with code 5,
                // and every other error, including one with a null message, stays as it is. The
                // failure is returned, not thrown.
                return PromiseUtils.failed(
                    if (error.message == "Polling cancelled") ErrorWithCode(
                        "Card binding operation cancelled", 5
                    ) else error
                )
            }

            26 -> {
                val method = p1 as Method
                // Code 26 describes a method's return type, and code 27 describes the class it is
                // given.
                return ClassDescriptors.descriptorOf(method.returnType)
            }

            27 -> {
                val klass = p1 as Class<*>
                return ClassDescriptors.descriptorOf(klass)
            }

            28 -> {
                val descriptor = p1 as FunctionMember
                // The result has the form "<rendered descriptor> | <mapped signature>".
                return DescriptorFormatter.standard.render(descriptor) + " | " + SignatureMapper.mapFunction(descriptor).asString()
            }

            else -> {
                val descriptor = p1 as PropertyMember
                // The else branch serves code 29 and any code outside 0 to 29, and all of these
                // must be given a PropertyMember.
                return DescriptorFormatter.standard.render(descriptor) + " | " + SignatureMapper.mapProperty(descriptor).asString()
            }
        }
    }

    /**
     * One shared instance per code from 0 to 29 except 4. Branches 8, 10 and 15 use these
     * instances rather than new ones to reach codes 10, 9 and 14.
     */
    companion object {
        @JvmField val newRetainedStates = OneArgLambda(0)
        @JvmField val recordIndexInParent = OneArgLambda(1)
        @JvmField val logTracing = OneArgLambda(2)
        @JvmField val stringIdentity = OneArgLambda(3)
        @JvmField val identity = OneArgLambda(5)
        @JvmField val toUnit = OneArgLambda(6)
        @JvmField val succeeded = OneArgLambda(7)
        @JvmField val parseVerifyResponse = OneArgLambda(8)
        @JvmField val parseStatusDetails = OneArgLambda(9)
        @JvmField val parseDetailedStatus = OneArgLambda(10)
        @JvmField val decodePurchaseToken = OneArgLambda(11)
        @JvmField val parseErrorResponse = OneArgLambda(12)
        @JvmField val parseBindingCard = OneArgLambda(13)
        @JvmField val parseTokenType = OneArgLambda(14)
        @JvmField val parseCard = OneArgLambda(15)
        @JvmField val parseCardOrNull = OneArgLambda(16)
        @JvmField val toStatusOnly = OneArgLambda(17)
        @JvmField val parsePurchaseToken = OneArgLambda(18)
        @JvmField val parseStatusWithDetails = OneArgLambda(19)
        @JvmField val parsePaymentMethod = OneArgLambda(20)
        @JvmField val parseCardStatus = OneArgLambda(21)
        @JvmField val parseExtendedResponse = OneArgLambda(22)
        @JvmField val parseStatusOnly = OneArgLambda(23)
        @JvmField val operationKeyOf = OneArgLambda(24)
        @JvmField val pollingFailed = OneArgLambda(25)
        @JvmField val returnTypeDescriptor = OneArgLambda(26)
        @JvmField val classDescriptor = OneArgLambda(27)
        @JvmField val renderFunction = OneArgLambda(28)
        @JvmField val renderProperty = OneArgLambda(29)
    }
}
