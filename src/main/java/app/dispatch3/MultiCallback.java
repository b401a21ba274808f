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

import kotlinx.coroutines.Dispatchers;

import app.pay.view.ViewOptions;
import app.pay.view.AnimationOptions;
import app.pay.view.TopBarOptions;
import app.pay.view.TransitionOptions;
import app.pay.view.IconStyle;
import app.pay.view.BottomTabsOptions;
import app.pay.view.BottomTabOptions;
import app.pay.view.BottomBarOptions;
import app.pay.view.CoroutineLauncher;
import app.pay.view.Holder;
import app.pay.PaymentFragmentBinding;
import app.view.ViewCallback;
import app.view.ViewCallbackExtra;
import app.host.HostState;
import app.host.HostConfig;
import app.anim.AnimatorFactory;
import app.option.VisibilityOption;
import app.option.ValueOption;
import app.option.IntResolver;
import app.navigation.ActivityNavHelper;
import app.events.EventDatabase;
import app.drop.DropReason;
import app.ui.MenuItemTarget;
import app.view.controller.ViewController;
import app.stack.StackManager;
import app.stack.StackOptions;
import app.stack.StackTransitions;
import app.stack.PushCompletion;
import app.stack.TransitionListener;
import app.stack.DeferredAnimation;
import app.stack.RenderedAnimation;
import app.stack.transition.TransitionHelper;
import app.stack.transition.TransitionRequest;
import app.stack.transition.TransitionStep;
import app.render.RenderTarget;
import app.render.RenderCallback;
import app.steps.RenderStep;
import app.parent.ParentController;
import app.action.ActionView;
import app.container.ContainerController;
import app.util.AnimatorUtils;
import app.ids.ViewIds;
import app.support.StackStack;
import app.provider.AnimatorProvider;
import app.topbar.TopBarView;
import fab.Fab;
import fab.FabMenu;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.drawable.RoundedDrawable;
import app.optionset.OptionSet;
import app.live.CardOptions;
import app.exec.Executable;

/**
 * Serves several callback interfaces from one class. `kind` selects the behaviour in execute,
 * dispatch and then, and `first`/`second` are cast to the types that kind expects. Pairing a kind
 * with the wrong argument types fails with ClassCastException.
 */
public final class MultiCallback implements Executable, Continuation, ViewCallback, ViewCallbackExtra, OnApplyWindowInsetsListener, Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object createBottomTabsAnimator(Object callback) {
        ViewOptions onAppearingOptions2 = (ViewOptions) this.first;
        ViewOptions onDisappearingOptions2 = (ViewOptions) this.second;
        SlotHolder toolbar = ((HostState) callback).toolbar;
        Animator animator;
        if (onAppearingOptions2.bottomTabs.tabs.isHidden()) {
            animator = null;
        } else {
            HostConfig hostConfig = (HostConfig) toolbar.d;
            ActivityNavHelper target = onDisappearingOptions2.transition.enter.target;
            VisibilityOption option = onAppearingOptions2.bottomTabs.visible;
            animator = AnimatorFactory.create(hostConfig, target, option);
        }
        return animator;
    }

    @Override
    public final Object execute() {
        // Kind 0 deletes the given events by id. Every other kind records drop counts.
        switch (this.kind) {
            case 0: {
                ActionHelper helper1 = (ActionHelper) this.first;
                Iterable events = (Iterable) this.second;
                EventDatabase db = (EventDatabase) helper1.database;
                Iterator iterator2 = events.iterator();
                // Nothing is compiled or run for an empty iterable, so the statement is only built
                // when at least one id exists.
                if (iterator2.hasNext()) {
                    String stringBuilder = "DELETE FROM events WHERE _id in " + EventDatabase.toInList(events);
                    SQLiteStatement execute = db.database().compileStatement(stringBuilder);
                    execute.execute();
                    execute.close();
                }
                return null;
            }

            default: {
                ActionHelper helper2 = (ActionHelper) this.first;
                Map counts = (Map) this.second;
                // Each entry maps a log source key to an Integer count, widened to long. A null
                // value throws on unboxing. Every entry is recorded under the INVALID_PAYLOD
                // reason, whatever its key.
                for (Map.Entry entry2 : (Set<Map.Entry>) counts.entrySet()) {
                    long l = ((Integer) entry2.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry2.getKey();
                    EventDatabase dropDatabase = (EventDatabase) helper2.dropDatabase;
                    DroppedEventWriter writer2 = new DroppedEventWriter(key, l, reason);
                    dropDatabase.add(writer2);
                }
                return null;
            }
        }
    }

    @Override
    public final void onChanged(Object paymentStatus$Status) {
        CardOptions event = (CardOptions) this.first;
        Observer observer = (Observer) this.second;
        int defaultValue = CardOptions.DEFAULT_VALUE;
        // Delivers the value only once per pending change
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(paymentStatus$Status);
        }
    }

    @Override
    public final void dispatch(Object handleInternal) {
        switch (this.kind) {
            case 4: {
                ViewController hostController = (HostState) this.first;
                ViewController viewController = (ViewController) this.second;
                RenderTarget renderTarget = (RenderTarget) handleInternal;
                ViewOptions options = hostController.options.copy();
                options.bottomTabs = new BottomTabsOptions();
                options.bottomTab = new BottomTabOptions();
                renderTarget.applyOptions(options, viewController);
                return;
            }
            case 5: {
                ParentController parentController = (ParentController) this.first;
                ViewOptions options = (ViewOptions) this.second;
                RenderTarget renderTarget = (RenderTarget) handleInternal;
                renderTarget.applyChildOptions(options, parentController);
                return;
            }
            // Set-root. Before the view exists, the list simply becomes the children. Afterwards,
            // running transitions are cancelled and a fresh stack replaces the old one. The old
            // top and old stack are kept for the transition helper. An empty list throws
            // IndexOutOfBoundsException at list.get.
            case 6: {
                List list = (List) this.first;
                TransitionRequest transitionRequest = (TransitionRequest) this.second;
                StackManager stackManager = (StackManager) handleInternal;
                if (stackManager.view == null) {
                    stackManager.setChildren(list);
                } else {
                    stackManager.transitions.cancelAll();
                    ViewController previous = (ViewController) stackManager.stack.peek();
                    StackStack previousStack = stackManager.stack;
                    stackManager.stack = new StackStack();
                    // Only the last entry goes into the new stack here. The full list and the
                    // previous stack are handed to TransitionHelper.
                    ViewController lastVc = (ViewController) list.get(list.size() - 1);
                    int size = list.size();
                    if (size == 1) {
                        // A single root child hides its back button unless its visibility was set
                        Holder back = (Holder) lastVc.options.topBar.buttons.back;
                        if (!back.visibilitySet) {
                            Boolean hidden2 = Boolean.FALSE;
                            back.visible = new VisibilityOption(hidden2);
                        }
                    } else {
                        ViewIds.enableBackButton(lastVc);
                    }
                    lastVc.parentController = stackManager;
                    StackStack newStack = stackManager.stack;
                    ArrayList ids = (ArrayList) newStack.ids;
                    String id = lastVc.id;
                    ids.add(id);
                    ((Map) newStack.children).put(id, lastVc);
                    StackOptions stackOptions = stackManager.stackOptions;
                    ViewOptions options = stackManager.resolveOptions(stackOptions.defaultOptions);
                    stackManager.prepareChild(options, lastVc);
                    TransitionHelper transition = new TransitionHelper(stackManager, lastVc, previousStack, list, transitionRequest);
                    // Animates only when something was on top before and the set-root transition
                    // is enabled. Otherwise success is reported at once with the new root id.
                    if (previous != null && options.transition.setRoot.enabled.isEnabled()) {
                        if (options.transition.setRoot.waitForRender.isTrue()) {
                            // Hidden with alpha 0 so it is not visible before it has rendered and
                            // the animation starts.
                            lastVc.getView().setAlpha(0.0F);
                            lastVc.whenRendered(new TransitionStep(stackManager, lastVc, previous, options, transition, 3));
                        } else {
                            stackManager.transitions.animateSetRoot(lastVc, previous, options,
                                    stackOptions.setRootAnimators(options, stackManager, lastVc), new RenderStep(transition, lastVc, 1));
                        }
                    } else {
                        transition.onSuccess(id);
                    }
                }
                return;
            }
            // Push. A duplicate id is rejected through onError, and the stack is left unchanged.
            case 7: {
                ViewController child = (ViewController) this.first;
                TransitionRequest transitionRequest = (TransitionRequest) this.second;
                StackManager stackManager = (StackManager) handleInternal;
                ViewController existing = stackManager.findChild(child.id);
                String id = child.id;
                if (existing != null) {
                    transitionRequest.onError("A stack can't contain two children with the same id: " + id);
                } else {
                    ViewController previous = (ViewController) stackManager.stack.peek();
                    // The back button is enabled only when the stack already had entries, so the
                    // first child pushed gets none.
                    if (((ArrayList) stackManager.stack.ids).size() > 0) {
                        ViewIds.enableBackButton(child);
                    }
                    child.parentController = stackManager;
                    StackStack stack = stackManager.stack;
                    ((ArrayList) stack.ids).add(id);
                    ((Map) stack.children).put(id, child);
                    // The child is recorded in the stack even when the view is not created yet.
                    // Options and transitions are handled only once a view exists.
                    if (stackManager.view != null) {
                        StackOptions stackOptions = stackManager.stackOptions;
                        ViewOptions options = stackManager.resolveOptions(stackOptions.defaultOptions);
                        stackManager.prepareChild(options, child);
                        // With no previous child there is nothing to animate from, so success is
                        // reported right away.
                        if (previous != null) {
                            if (options.transition.push.enabled.isEnabled()) {
                                // Slot 0 holds the top-bar animator, which is null when the top
                                // bar is hidden. Slot 1 holds the optional animator from
                                // animatorSource. listOfNotNull drops whichever slots are null.
                                Animator[] animators = new Animator[2];
                                AnimatorProvider animatorProvider = stackOptions.animatorProvider;
                                float translation = stackOptions.topBarTranslation(stackManager, child);
                                Animator animator;
                                if (options.topBar.animationState.isHidden()) {
                                    animator = null;
                                } else {
                                    AnimatorFactory factory = (HostConfig) animatorProvider.factory;
                                    ActivityNavHelper topBarAnimation = options.transition.push.topBarAnimation;
                                    VisibilityOption visible = options.topBar.visible;
                                    animator = factory.createTopBar(topBarAnimation, visible, translation);
                                }
                                animators[0] = animator;
                                animators[1] = (Animator) AnimatorUtils.letOrDefault(stackOptions.animatorSource, null, new RenderCallback(options, 4));
                                ArrayList animatorList = AnimatorUtils.listOfNotNull(animators);
                                PushCompletion completion = new PushCompletion(stackManager, child, previous, transitionRequest, 1);
                                StackTransitions transitions = stackManager.transitions;
                                AnimatorSet set = new AnimatorSet();
                                set.addListener(new TransitionListener(transitions, child, completion, 1));
                                // Registered under the child before any of the three start paths,
                                // so the set is tracked even when its start is deferred.
                                transitions.runningAnimations.put(child, set);
                                // With shared elements configured, the animation is launched
                                // through a coroutine on the main dispatcher instead of starting
                                // directly.
                                if (options.transition.push.elements.hasValue()) {
                                    CoroutineLauncher.launch(Dispatchers.getMain().getImmediate(),
                                            new DeferredAnimation(set, options, transitions, child, previous, null));
                                } else {
                                    AnimationOptions push = options.transition.push;
                                    if (push.waitForRender.isTrue()) {
                                        // Kept invisible until rendered so the push animation
                                        // starts from a drawn view.
                                        child.getView().setAlpha(0.0F);
                                        child.whenRendered(new RenderedAnimation(child, transitions, set, push, previous, animatorList, 1));
                                    } else {
                                        transitions.startPush(set, push, child, previous, animatorList);
                                    }
                                }
                            } else {
                                stackManager.finishPush(child, previous, transitionRequest);
                            }
                        } else {
                            transitionRequest.onSuccess(id);
                        }
                    }
                }
                return;
            }
            case 8: {
                ViewController actionView = (ActionView) this.first;
                ViewController viewController = (ViewController) this.second;
                ((RenderTarget) handleInternal).applyOptions(actionView.options, viewController);
                return;
            }
            // The stack's options are applied to the child with top bar, transition, bottom bar,
            // extras and layout replaced by fresh values.
            case 9: {
                ViewController stackController = (StackManager) this.first;
                ViewController viewController6 = (ViewController) this.second;
                RenderTarget handleInternal5 = (RenderTarget) handleInternal;
                ViewOptions holder4 = stackController.options.copy();
                holder4.topBar = new TopBarOptions();
                holder4.transition = new TransitionOptions();
                holder4.bottomBar = new BottomBarOptions();
                holder4.extras = new OptionSet(6);
                holder4.layout = new PaymentFragmentBinding(9, 0);
                handleInternal5.applyOptions(holder4, viewController6);
                return;
            }
            case 10: {
                StackManager stackManager2 = (StackManager) this.first;
                View view = (View) this.second;
                ViewController viewController3 = (ViewController) handleInternal;
                if (view instanceof TopBarView) {
                    StackOptions stackOptions2 = stackManager2.stackOptions;
                    // The top margin is recomputed only for the current child, but every child
                    // given here is refreshed.
                    if (stackManager2.getCurrentChild() == viewController3) {
                        ((ViewGroup.MarginLayoutParams) stackOptions2.topBar.getLayoutParams()).topMargin = stackOptions2.computeTopMargin(stackManager2, viewController3);
                        stackOptions2.topBar.requestLayout();
                    }
                    viewController3.refresh();
                }
                // Bottom margin = the base stored under fab_bottom_margin (0 if absent) + the
                // stack's bottom inset. For example, 16 + 48 = 64. Reading the base from the tag
                // rather than the current margin keeps repeated calls from adding the inset twice.
                if (view instanceof Fab || view instanceof FabMenu) {
                    int p = stackManager2.getBottomInset();
                    ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).bottomMargin = ((Integer) AnimatorUtils.getTag(view,
                            R.id.fab_bottom_margin, 0)).intValue() + p;
                }
                return;
            }
            // Menu icon. A null drawable leaves the item untouched. A set icon colour tints the
            // drawable with SRC_IN before any background is added.
            case 13: {
                MenuItemTarget menuItemTarget = (MenuItemTarget) this.first;
                MenuItem item = (MenuItem) this.second;
                Drawable icon2 = (Drawable) handleInternal;
                if (icon2 != null) {
                    Number tint = menuItemTarget.getIconColor();
                    if (tint != null) {
                        int intValue = tint.intValue();
                        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                        icon2.setColorFilter(new PorterDuffColorFilter(intValue, mode));
                    }
                    IconStyle iconStyle = menuItemTarget.iconStyle;
                    if (((ValueOption) iconStyle.background.first).hasValue()) {
                        Integer width = (Integer) ((IntResolver) iconStyle.background.third).resolve(icon2.getIntrinsicWidth());
                        // The background is never smaller than the icon. For example, a resolved
                        // width of 20 against an intrinsic 24 gives 24.
                        int max = Math.max(width.intValue(), icon2.getIntrinsicWidth());
                        Integer height = (Integer) ((IntResolver) iconStyle.background.fourth).resolve(icon2.getIntrinsicHeight());
                        int max2 = Math.max(height.intValue(), icon2.getIntrinsicHeight());
                        IntResolver cornerRadius = (IntResolver) iconStyle.background.fifth;
                        boolean enabled = iconStyle.enabled.isEnabled();
                        PaymentFragmentBinding optionsBinder = iconStyle.background;
                        // Uses the first background colour when enabled and the second otherwise.
                        Integer backgroundColor = ((ValueOption) (enabled ? optionsBinder.first : optionsBinder.second)).get(null);
                        Integer iconColor = menuItemTarget.getIconColor();
                        icon2 = new RoundedDrawable(icon2, cornerRadius, max, max2, iconColor, backgroundColor);
                    }
                    item.setIcon(icon2);
                }
                return;
            }
            // Any other kind applies the container's options to the child.
            default: {
                ViewController containerController = (ContainerController) this.first;
                ViewController viewController = (ViewController) this.second;
                ((RenderTarget) handleInternal).applyOptions(containerController.options.copy(), viewController);
                return;
            }
        }
    }

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        // Kind 2 carries a Date. Every other kind carries a Map.
        if (this.kind != 2) {
            return ConfigFetchHandler.e((ConfigFetchHandler) this.first, (Map) this.second, task);
        } else {
            ConfigFetchHandler handler = (ConfigFetchHandler) this.first;
            Date date = (Date) this.second;
            return ConfigFetchHandler.d(handler, date, task);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Forwards to the keyboard listener, passing `second` as the tracked view alongside the
        // view receiving insets.
        return ReanimatedKeyboardEventListener.b((ReanimatedKeyboardEventListener) this.first, (View) this.second, view, windowInsets);
    }
}
