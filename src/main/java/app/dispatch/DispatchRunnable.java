/*
 * Packs one deferred action into a Runnable. The int type picks a case in run(), which casts
 * target and argument to that case's classes and calls into them. SerialExecutor builds type 0 to
 * chain its queue, and the other types carry UI, payment, navigation and event work to wherever
 * the runnable is posted. A target or argument of the wrong class throws ClassCastException only
 * when run() executes, not when the object is built.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.reactnativenavigation.react.NavigationModule;
import com.swmansion.reanimated.layoutReanimation.SharedTransitionManager;
import com.yandex.pay.core.ui.views.YandexPlusPointsView;

import io.invertase.firebase.common.ReactNativeFirebaseEventEmitter;
import io.invertase.firebase.interfaces.NativeEvent;

import java.util.Map;

import kotlin.coroutines.Continuation;

import app.activity.NullChecks;
import views.ViewCallback;
import viewutil.ViewFinder;
import accessibility.AccessibilityAction;
import typeface.TypefaceCallback;
import splash.SplashView;
import listeners.SplashListener;
import strictmode.StrictModeViolation;
import toolbar.ToolbarOwner;
import button.ViewSize;
import payment.viewmodel.PaymentViewModel;
import payment.viewmodel.MainViewModel;
import sheet.PaymentSheetState;
import sheet.PaymentSheetError;
import sheet.PaymentErrorInfo;
import sheet.ErrorDetails;
import app.dispatch2.ErrorRoute;
import metrica.MetricaWrapper;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class DispatchRunnable implements Runnable {
    // Selects which deferred action run() performs on target and argument.
    public final int type;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                // Type 0 is the wrapper that SerialExecutor puts around each queued task.
                SerialExecutor serialExecutor = (SerialExecutor)target;
                Runnable runnable = (Runnable)argument;
                // getClass() only forces a NullPointerException on a null target, before the task
                // runs.
                serialExecutor.getClass();
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                break;
            case 1:
                ((TypefaceCallback)target).onTypefaceLoaded((Typeface)argument);
                break;
            case 2:
                SplashScreenViewProvider splashScreenViewProvider = (SplashScreenViewProvider)target;
                SplashListener splashListener = (SplashListener)argument;
                NullChecks.checkNotNullParameter(splashScreenViewProvider, "$splashScreenViewProvider");
                NullChecks.checkNotNullParameter(splashListener, "$finalListener");
                ((SplashView)splashScreenViewProvider.splashView).getView().bringToFront();
                splashListener.onSplashReady(splashScreenViewProvider);
                break;
            case 4: {
                String name = (String)target;
                StrictModeViolation strictModeViolation = (StrictModeViolation)argument;
                NullChecks.checkNotNullParameter(strictModeViolation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, strictModeViolation);
                // The violation is logged first and then thrown, so it ends the thread that runs
                // this action.
                throw strictModeViolation;
            }
            case 5:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)target;
                JobParameters jobParameters = (JobParameters)argument;
                // false tells the job scheduler not to reschedule the finished job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            case 6:
                DeviceCacheManager.setContext((DeviceCacheManager)target, (Context)argument);
                break;
            case 7:
                AppStartTrace.logTrace((AppStartTrace)target, (TraceMetric.Builder)argument);
                break;
            case 8:
                NavigationModule.setDefaultOptions((NavigationModule)target, (ReadableMap)argument);
                break;
            case 9:
                NavigationModule.runOnUiThread((NavigationModule)target, (Runnable)argument);
                break;
            case 10:
                ((ViewCallback)target).onViewReady((View)argument);
                break;
            case 11:
                Toolbar toolbar = (Toolbar)target;
                ToolbarOwner toolbarOwner = (ToolbarOwner)argument;
                NullChecks.checkNotNullParameter(toolbar, "$toolbar");
                NullChecks.checkNotNullParameter(toolbarOwner, "this$0");
                // If the toolbar holds no ImageButton, nothing is changed.
                ImageButton imageButton = ViewFinder.findView(toolbar, ImageButton.class);
                if (imageButton != null) {
                    imageButton.setTag(toolbarOwner.binding.tagProvider.getTag());
                    ViewCompat.setAccessibilityDelegate(imageButton, new AccessibilityAction(2));
                }
                break;
            case 12:
                Continuation continuation = (Continuation)target;
                ImageView imageView = (ImageView)argument;
                NullChecks.checkNotNullParameter(continuation, "$cont");
                NullChecks.checkNotNullParameter(imageView, "$view");
                // Resumes the suspended coroutine with the view as its result.
                continuation.resumeWith(imageView);
                break;
            case 13:
                SharedTransitionManager.restoreParent((SharedTransitionManager)target, (ViewParent)argument);
                break;
            case 14:
                YandexPlusPointsView yandexPlusPointsView = (YandexPlusPointsView)target;
                ViewSize plusPointsSize = (ViewSize)argument;
                NullChecks.checkNotNullParameter(yandexPlusPointsView, "this$0");
                NullChecks.checkNotNullParameter(plusPointsSize, "$size");
                // Reapplies the current points value, so only the size changes.
                yandexPlusPointsView.setPlusPoints(yandexPlusPointsView.getPlusPoints(), plusPointsSize);
                break;
            case 15: {
                PaymentViewModel paymentViewModel = (PaymentViewModel)target;
                PaymentSheetState paymentSheetState = (PaymentSheetState)argument;
                NullChecks.checkNotNullParameter(paymentViewModel, "this$0");
                // The cast expects the state to be a PaymentSheetError. Any other state throws
                // ClassCastException here, before navigation.
                PaymentErrorInfo paymentErrorInfo = ((PaymentSheetError)paymentSheetState).error;
                MainViewModel mainViewModel = paymentViewModel.parentViewModel;
                mainViewModel.getClass();
                NullChecks.checkNotNullParameter(paymentErrorInfo, "error");
                ErrorDetails errorDetails = paymentErrorInfo.details;
                // Navigation comes before reporting, so an exception while the event is built or
                // sent still leaves the error screen requested.
                mainViewModel.router.navigate(new ErrorRoute(errorDetails));
                String message = errorDetails.toString();
                NullChecks.checkNotNullParameter(message, "message");
                Map map = MapsKt.mapOf(new Pair("error_message", message));
                MetricaWrapper metricaWrapper = (MetricaWrapper)mainViewModel.metrica;
                String sessionId = metricaWrapper.session.sessionId;
                // Each plus lets the right-hand map win on equal keys, so precedence runs
                // session_id, then user attributes, then app attributes, then error_message, then
                // description. For example, a userAttributes entry named session_id replaces the
                // session id, and an appAttributes entry named description is replaced by the
                // fixed description.
                map = MapsKt.plus(MapsKt.plus(MapsKt.plus(MapsKt.plus(MapsKt.mapOf(new Pair("session_id", sessionId)), metricaWrapper.userAttributes), metricaWrapper.appAttributes), map), MapsKt.mapOf(new Pair("description", "Платеж завершен с ошибкой")));
                metricaWrapper.reporter.reportEvent("pay_failure", map);
                break;
            }
            case 16:
                ReactNativeFirebaseEventEmitter.sendEvent((ReactNativeFirebaseEventEmitter)target, (NativeEvent)argument);
                break;
            case 17:
                ReactNativeFirebaseEventEmitter.notifyJsReady((ReactNativeFirebaseEventEmitter)target, (Boolean)argument);
                break;
            default:
                // Attaches a React context. This branch is also reached by any type that has no
                // case of its own, such as 3.
                ReactNativeFirebaseEventEmitter.attachReactContext((ReactNativeFirebaseEventEmitter)target, (ReactContext)argument);
        }
    }

    /**
     * type selects the case in run().
     */
    public DispatchRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
