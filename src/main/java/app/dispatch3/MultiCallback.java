/*
 * Packs many unrelated callbacks into one class: `kind` selects the branch in execute, dispatch
 * and then, and `first` and `second` are cast to whatever that branch needs. The database branches
 * delete uploaded events or record dropped-event counts through DroppedEventWriter. The dispatch
 * branches hand option sets to render targets, rebuild or push onto a navigation stack, adjust
 * margins after insets change and decorate menu icons. The remaining methods forward a
 * remote-config task, window insets or a live-data value to their handlers. Each branch relies on
 * its fields having been built for that kind, since every cast is unchecked until it runs.
 */
package app.dispatch3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SlotHolder;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.swmansion.reanimated.keyboardObserver.ReanimatedKeyboardEventListener;

import io.fitbase.pilatesstudiobykaty.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.pay.view.ViewOptions;
import app.pay.view.AnimationOptions;
import app.pay.view.TopBarOptions;
import app.pay.view.TransitionOptions;
import app.pay.view.IconStyle;
import app.pay.view.BottomTabsOptions;
import app.pay.view.BottomTabOptions;
import app.pay.view.FabOptions;
import app.pay.view.BackButtonOptions;
import app.pay.ColorAndSizeOptions;
import app.view.ViewCallback;
import app.view.ViewCallbackExtra;
import app.host.BottomTabsController;
import app.host.BarAnimator;
import app.anim.AnimatorFactory;
import app.option.VisibilityOption;
import app.option.ValueOption;
import app.option.IntResolver;
import app.navigation.ActivityNavHelper;
import app.events.EventDatabase;
import app.ui.MenuItemTarget;
import app.view.controller.ViewController;
import app.stack.StackManager;
import app.stack.StackPresenter;
import app.stack.StackTransitions;
import app.stack.PushCompletion;
import app.stack.TransitionListener;
import app.stack.DeferredAnimation;
import app.stack.RenderedAnimation;
import app.stack.transition.TransitionHelper;
import commands.CommandListener;
import app.stack.transition.TransitionStep;
import app.render.RenderTarget;
import app.render.RenderCallback;
import app.steps.RenderStep;
import app.parent.ParentController;
import app.action.ComponentViewController;
import app.container.ExternalComponentViewController;
import app.util.AnimatorUtils;
import app.ids.BackButtonHelper;
import app.support.IdStack;
import app.provider.TopBarController;
import app.topbar.TopBarView;
import fab.Fab;
import fab.FabMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.drawable.RoundedDrawable;
import app.optionset.OptionSet;
import app.live.SingleLiveEvent;

public final class MultiCallback implements SynchronizationGuard.CriticalSection<Object>, Continuation, ViewCallback, ViewCallbackExtra, OnApplyWindowInsetsListener, Observer {
    /**
     * Values read by the shown branches are 0 in execute; 4, 5, 6, 7, 8, 9, 10 and 13 in dispatch;
     * and 2 in then. Any other value falls to the default branch of the method called.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object createBottomTabsAnimator(Object controller) {
        ViewOptions onAppearingOptions = (ViewOptions) this.first;
        ViewOptions onDisappearingOptions = (ViewOptions) this.second;
        SlotHolder presenter = ((BottomTabsController) controller).presenter;
        Animator animator;
        if (onAppearingOptions.bottomTabs.tabs.isHidden()) {
            animator = null;
        } else {
            BarAnimator barAnimator = (BarAnimator) presenter.d;
            ActivityNavHelper target = onDisappearingOptions.transition.enter.target;
            VisibilityOption option = onAppearingOptions.bottomTabs.visible;
            animator = AnimatorFactory.create(barAnimator, target, option);
        }
        return animator;
    }

    @Override
    public final Object execute() {
        // Kind 0 deletes sent events by id; every other kind records dropped-event counts.
        switch (this.kind) {
            case 0: {
                Uploader uploader = (Uploader) this.first;
                Iterable events = (Iterable) this.second;
                EventDatabase db = (EventDatabase) uploader.database;
                Iterator iterator = events.iterator();
                // Only a collection with at least one id builds and runs the DELETE, so an empty
                // one issues no SQL at all.
                if (iterator.hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventDatabase.toInList(events);
                    SQLiteStatement statement = db.database().compileStatement(sql);
                    statement.execute();
                    // The compiled statement is closed straight after it runs, so it is not held
                    // open across calls.
                    statement.close();
                }
                return null;
            }

            default: {
                Uploader uploader = (Uploader) this.first;
                Map counts = (Map) this.second;
                // Each entry is one log source and its count, written in its own
                // DroppedEventWriter transaction with reason INVALID_PAYLOD. Example: {"a": 2,
                // "b": 1} runs two transactions that add 2 and 1 to their rows.
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    // Values must be Integer objects; each is widened to long for the writer.
                    long count = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    EventDatabase dropDatabase = (EventDatabase) uploader.dropDatabase;
                    DroppedEventWriter writer = new DroppedEventWriter(key, count, reason);
                    dropDatabase.inTransaction(writer);
                }
                return null;
            }
        }
    }

    @Override
    public final void onChanged(Object value) {
        // First holds the live event whose pending flag gates delivery; second is the observer
        // that receives the value.
        SingleLiveEvent event = (SingleLiveEvent) this.first;
        Observer observer = (Observer) this.second;
        // Delivers the value only once per pending change
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public final void dispatch(Object receiver) {
        // The receiver's type depends on kind: a render target for 4, 5, 8, 9 and the default
        // branch, a stack manager for 6 and 7, a view controller for 10 and a drawable for 13.
        switch (this.kind) {
            case 4: {
                ViewController bottomTabsController = (BottomTabsController) this.first;
                ViewController viewController = (ViewController) this.second;
                RenderTarget renderTarget = (RenderTarget) receiver;
                // The child gets the bottom-tabs controller's options taken through copy(), with
                // fresh bottom-tabs and bottom-tab options in place of the controller's own.
                ViewOptions options = bottomTabsController.options.copy();
                options.bottomTabs = new BottomTabsOptions();
                options.bottomTab = new BottomTabOptions();
                renderTarget.applyOptions(options, viewController);
                return;
            }
            case 5: {
                ParentController parentController = (ParentController) this.first;
                ViewOptions options = (ViewOptions) this.second;
                RenderTarget renderTarget = (RenderTarget) receiver;
                // Passes the parent's child-facing options to the render target together with the
                // parent controller.
                renderTarget.applyChildOptions(options, parentController);
                return;
            }
            // Set-root. Before the view exists, the list simply becomes the children. Afterwards,
            // running transitions are cancelled and a fresh stack replaces the old one. The old
            // top and old stack are kept for the transition uploader. An empty list throws
            // IndexOutOfBoundsException at list.get.
            case 6: {
                List list = (List) this.first;
                CommandListener listener = (CommandListener) this.second;
                StackManager stackManager = (StackManager) receiver;
                if (stackManager.view == null) {
                    stackManager.setChildren(list);
                } else {
                    stackManager.transitions.cancelAll();
                    // The outgoing top is read before the stack is swapped; it is null when the
                    // old stack was empty, which later skips the set-root animation.
                    ViewController previous = (ViewController) stackManager.stack.peek();
                    IdStack previousStack = stackManager.stack;
                    stackManager.stack = new IdStack();
                    // Only the last controller in the list goes into the new stack here; the full
                    // list and the old stack travel to the TransitionHelper that completes the
                    // operation.
                    ViewController lastVc = (ViewController) list.get(list.size() - 1);
                    int size = list.size();
                    if (size == 1) {
                        // A single root child hides its back button unless its visibility was set
                        BackButtonOptions back = lastVc.options.topBar.buttons.back;
                        if (!back.visibilitySet) {
                            back.visible = new VisibilityOption(Boolean.FALSE);
                        }
                    } else {
                        // With two or more entries the new top is not the root, so it gets a back
                        // button.
                        BackButtonHelper.enableBackButton(lastVc);
                    }
                    lastVc.parentController = stackManager;
                    IdStack newStack = stackManager.stack;
                    ArrayList<String> ids = newStack.ids;
                    String id = lastVc.id;
                    ids.add(id);
                    newStack.children.put(id, lastVc);
                    StackPresenter presenter = stackManager.presenter;
                    ViewOptions options = stackManager.resolveOptions(presenter.defaultOptions);
                    stackManager.prepareChild(options, lastVc);
                    TransitionHelper transition = new TransitionHelper(stackManager, lastVc, previousStack, list, listener);
                    // Animation runs only when there was an old top and set-root transitions are
                    // enabled; otherwise the helper is told of success at once with the new top's
                    // id.
                    if (previous != null && options.transition.setRoot.enabled.isEnabled()) {
                        if (options.transition.setRoot.waitForRender.isTrue()) {
                            // Alpha 0 keeps the new top invisible until it has rendered, when
                            // TransitionStep runs the set-root animation.
                            lastVc.getView().setAlpha(0.0F);
                            lastVc.whenRendered(new TransitionStep(stackManager, lastVc, previous, options, transition, 3));
                        } else {
                            // Without waiting for render, the set-root animation starts now with
                            // the presenter's animators, and a RenderStep holding the helper is
                            // passed to the transition call.
                            stackManager.transitions.animateSetRoot(lastVc, previous, options,
                                    presenter.setRootAnimators(options, stackManager, lastVc), new RenderStep(transition, lastVc, 1));
                        }
                    } else {
                        transition.onSuccess(id);
                    }
                }
                return;
            }
            case 7: {
                ViewController child = (ViewController) this.first;
                CommandListener listener = (CommandListener) this.second;
                StackManager stackManager = (StackManager) receiver;
                ViewController existing = stackManager.findChild(child.id);
                String id = child.id;
                // A duplicate id reports an error through the listener and leaves the stack
                // unchanged.
                if (existing != null) {
                    listener.onError("A stack can't contain two children with the same id: " + id);
                } else {
                    // The current top is captured before the push so it can animate out.
                    ViewController previous = (ViewController) stackManager.stack.peek();
                    // The back button is enabled only when the stack already holds a child, so the
                    // first child pushed gets none from this step.
                    if (stackManager.stack.ids.size() > 0) {
                        BackButtonHelper.enableBackButton(child);
                    }
                    child.parentController = stackManager;
                    IdStack stack = stackManager.stack;
                    stack.ids.add(id);
                    stack.children.put(id, child);
                    // Without a view the child is only recorded in the stack; the options,
                    // animation and listener steps below need the view.
                    if (stackManager.view != null) {
                        StackPresenter presenter = stackManager.presenter;
                        ViewOptions options = stackManager.resolveOptions(presenter.defaultOptions);
                        stackManager.prepareChild(options, child);
                        // Pushing onto an empty stack has nothing to animate out, so success is
                        // reported immediately.
                        if (previous != null) {
                            if (options.transition.push.enabled.isEnabled()) {
                                // Two slots: the top-bar animator, left null when the top bar is
                                // marked hidden, and one taken from the presenter's animator
                                // source through a RenderCallback, defaulting to null.
                                // listOfNotNull drops the null slots.
                                Animator[] animators = new Animator[2];
                                TopBarController topBarController = presenter.topBarController;
                                float translation = presenter.topBarTranslation(stackManager, child);
                                Animator animator;
                                if (options.topBar.animationState.isHidden()) {
                                    animator = null;
                                } else {
                                    AnimatorFactory factory = (BarAnimator) topBarController.animator;
                                    ActivityNavHelper topBarAnimation = options.transition.push.topBarAnimation;
                                    VisibilityOption visible = options.topBar.visible;
                                    animator = factory.createTopBar(topBarAnimation, visible, translation);
                                }
                                animators[0] = animator;
                                animators[1] = (Animator) AnimatorUtils.letOrDefault(presenter.animatorSource, null, new RenderCallback(options, 4));
                                ArrayList animatorList = AnimatorUtils.listOfNotNull(animators);
                                PushCompletion completion = new PushCompletion(stackManager, child, previous, listener, 1);
                                StackTransitions transitions = stackManager.transitions;
                                AnimatorSet set = new AnimatorSet();
                                // The listener is attached and the set stored in runningAnimations
                                // under the child before any start call below.
                                set.addListener(new TransitionListener(transitions, child, completion, 1));
                                transitions.runningAnimations.put(child, set);
                                // When shared elements are set, the push is handed to a coroutine
                                // on the main dispatcher's immediate variant; otherwise it waits
                                // for render or starts directly.
                                if (options.transition.push.elements.hasValue()) {
                                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                                            new DeferredAnimation(set, options, transitions, child, previous, null));
                                } else {
                                    AnimationOptions push = options.transition.push;
                                    if (push.waitForRender.isTrue()) {
                                        // The child stays invisible until rendered, after which
                                        // RenderedAnimation runs the prepared set and animator
                                        // list.
                                        child.getView().setAlpha(0.0F);
                                        child.whenRendered(new RenderedAnimation(child, transitions, set, push, previous, animatorList, 1));
                                    } else {
                                        transitions.startPush(set, push, child, previous, animatorList);
                                    }
                                }
                            } else {
                                // With push transitions disabled, the push completes without any
                                // animation.
                                stackManager.finishPush(child, previous, listener);
                            }
                        } else {
                            listener.onSuccess(id);
                        }
                    }
                }
                return;
            }
            case 8: {
                ViewController componentController = (ComponentViewController) this.first;
                ViewController viewController = (ViewController) this.second;
                ((RenderTarget) receiver).applyOptions(componentController.options, viewController);
                return;
            }
            // The stack's options are applied to the child with top bar, transition, fab,
            // top tab and top tabs replaced by fresh values.
            case 9: {
                ViewController stackController = (StackManager) this.first;
                ViewController viewController = (ViewController) this.second;
                RenderTarget renderTarget = (RenderTarget) receiver;
                ViewOptions options = stackController.options.copy();
                options.topBar = new TopBarOptions();
                options.transition = new TransitionOptions();
                options.fab = new FabOptions();
                options.topTab = new OptionSet(6);
                options.topTabs = new ColorAndSizeOptions(9, 0);
                renderTarget.applyOptions(options, viewController);
                return;
            }
            case 10: {
                StackManager stackManager = (StackManager) this.first;
                View view = (View) this.second;
                ViewController viewController = (ViewController) receiver;
                // For a top bar, the top margin is recomputed only when this controller is the
                // current child, but the controller is refreshed either way.
                if (view instanceof TopBarView) {
                    StackPresenter presenter = stackManager.presenter;
                    if (stackManager.getCurrentChild() == viewController) {
                        ((ViewGroup.MarginLayoutParams) presenter.topBar.getLayoutParams()).topMargin = presenter.computeTopMargin(stackManager, viewController);
                        presenter.topBar.requestLayout();
                    }
                    viewController.refresh();
                }
                if (view instanceof Fab || view instanceof FabMenu) {
                    // New bottom margin equals the margin stored in the fab_bottom_margin tag (0
                    // when absent) plus the stack's bottom inset. Example: tag 16 and inset 48
                    // give 64. The view's layout params must be CoordinatorLayout params.
                    int bottomInset = stackManager.getBottomInset();
                    ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).bottomMargin = ((Integer) AnimatorUtils.getTag(view,
                            R.id.fab_bottom_margin, 0)).intValue() + bottomInset;
                }
                return;
            }
            case 13: {
                MenuItemTarget menuItemTarget = (MenuItemTarget) this.first;
                MenuItem item = (MenuItem) this.second;
                Drawable icon = (Drawable) receiver;
                // A null drawable leaves the menu item's icon as it was.
                if (icon != null) {
                    Number tint = menuItemTarget.getIconColor();
                    if (tint != null) {
                        // SRC_IN keeps the icon's shape and paints it in the tint color.
                        icon.setColorFilter(new PorterDuffColorFilter(tint.intValue(), PorterDuff.Mode.SRC_IN));
                    }
                    IconStyle iconStyle = menuItemTarget.iconStyle;
                    // A rounded background is drawn only when the first background color value is
                    // set.
                    if (((ValueOption) iconStyle.background.first).hasValue()) {
                        Integer width = (Integer) ((IntResolver) iconStyle.background.third).resolve(icon.getIntrinsicWidth());
                        // The background is never smaller than the icon. Example: a resolved width
                        // of 20 for a 24-pixel icon gives 24, while 30 gives 30. Height follows
                        // the same rule.
                        int backgroundWidth = Math.max(width.intValue(), icon.getIntrinsicWidth());
                        Integer height = (Integer) ((IntResolver) iconStyle.background.fourth).resolve(icon.getIntrinsicHeight());
                        int backgroundHeight = Math.max(height.intValue(), icon.getIntrinsicHeight());
                        IntResolver cornerRadius = (IntResolver) iconStyle.background.fifth;
                        boolean enabled = iconStyle.enabled.isEnabled();
                        ColorAndSizeOptions background = iconStyle.background;
                        // Enabled icons use the first background color, disabled ones the second.
                        Integer backgroundColor = ((ValueOption) (enabled ? background.first : background.second)).get(null);
                        Integer iconColor = menuItemTarget.getIconColor();
                        // The icon is replaced by a RoundedDrawable wrapping it, so setIcon below
                        // installs the decorated drawable.
                        icon = new RoundedDrawable(icon, cornerRadius, backgroundWidth, backgroundHeight, iconColor, backgroundColor);
                    }
                    item.setIcon(icon);
                }
                return;
            }
            default: {
                ViewController componentController = (ExternalComponentViewController) this.first;
                ViewController viewController = (ViewController) this.second;
                ((RenderTarget) receiver).applyOptions(componentController.options.copy(), viewController);
                return;
            }
        }
    }

    /**
     * No check ties kind to the types of first and second.
     */
    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        // Kind 2 carries a Date and continues with the fetch status; any other kind carries a map
        // and continues the fetch at once.
        if (this.kind != 2) {
            return ConfigFetchHandler.continueFetchNow((ConfigFetchHandler) this.first, (Map) this.second, task);
        } else {
            ConfigFetchHandler handler = (ConfigFetchHandler) this.first;
            Date date = (Date) this.second;
            return ConfigFetchHandler.continueWithFetchStatus(handler, date, task);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Forwards to the keyboard listener along with both the stored view and the view the
        // insets arrived on, and returns the insets it gives back.
        return ReanimatedKeyboardEventListener.onApplyWindowInsets((ReanimatedKeyboardEventListener) this.first, (View) this.second, view, windowInsets);
    }
}
