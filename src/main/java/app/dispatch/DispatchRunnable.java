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
import strictmode.Policy;
import strictmode.FragmentStrictMode;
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
import maps.MapBuilder;
import collections.MapOps;
import tuples.Pair;

/**
 * Runs one of several deferred calls, picked by type, on a target and an argument. Each case casts
 * both fields to its own types, so building one with a type that doesn't match its objects throws
 * ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which deferred action run() performs on target and argument.
    public final int type;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        // No case handles 3 or any value above 17, so those fall through to the default branch.
        int type = this.type;
        Object o = argument;
        Object o2 = target;
        switch (type) {
            case 0:
                SerialExecutor serialExecutor = (SerialExecutor)o2;
                Runnable runnable = (Runnable)o;
                // getClass() throws NullPointerException on a null executor before the task runs,
                // so scheduleNext in finally is never reached with a null.
                serialExecutor.getClass();
                try {
                    runnable.run();
                } finally {
                    // Runs even if the task throws. Otherwise active would stay set, and
                    // SerialExecutor.execute would queue every later task without ever starting
                    // one.
                    serialExecutor.scheduleNext();
                }
                break;
            case 1:
                ((TypefaceCallback)o2).onTypefaceLoaded((Typeface)o);
                break;
            case 2:
                SplashScreenViewProvider splashScreenViewProvider = (SplashScreenViewProvider)o2;
                SplashListener splashListener = (SplashListener)o;
                NullChecks.checkNotNullParameter((Object)splashScreenViewProvider, "$splashScreenViewProvider");
                NullChecks.checkNotNullParameter((Object)splashListener, "$finalListener");
                ((SplashView)splashScreenViewProvider.splashView).getView().bringToFront();
                splashListener.onSplashReady((SplashScreenViewProvider)splashScreenViewProvider);
                break;
            // Logs first, then rethrows the violation itself, so whatever thread runs this dies
            // with it.
            case 4: {
                String string = (String)o2;
                StrictModeViolation strictModeViolation = (StrictModeViolation)o;
                Policy policy = FragmentStrictMode.policy;
                NullChecks.checkNotNullParameter((Object)strictModeViolation, "$violation");
                Log.e((String)"FragmentStrictMode", (String)("Policy violation with PENALTY_DEATH in " + string), (Throwable)strictModeViolation);
                throw strictModeViolation;
            }
            case 5:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService)o2;
                JobParameters jobParameters = (JobParameters)o;
                // Passing false asks JobScheduler not to reschedule the job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            case 6:
                DeviceCacheManager.a((DeviceCacheManager)o2, (Context)o);
                break;
            case 7:
                AppStartTrace.e((AppStartTrace)o2, (TraceMetric.Builder)o);
                break;
            case 8:
                NavigationModule.o((NavigationModule)o2, (ReadableMap)o);
                break;
            case 9:
                NavigationModule.n((NavigationModule)o2, (Runnable)o);
                break;
            case 10:
                ((ViewCallback)o2).onViewReady((View)o);
                break;
            case 11:
                Toolbar toolbar = (Toolbar)o2;
                ToolbarOwner toolbarOwner = (ToolbarOwner)o;
                NullChecks.checkNotNullParameter((Object)toolbar, "$toolbar");
                NullChecks.checkNotNullParameter((Object)toolbarOwner, "this$0");
                ImageButton imageButton = (ImageButton)ViewFinder.findView(toolbar, ImageButton.class);
                // The toolbar may have no ImageButton yet. In that case the tag and the
                // accessibility action are skipped, not retried.
                if (imageButton != null) {
                    imageButton.setTag((Object)toolbarOwner.binding.tagProvider.getTag());
                    ViewCompat.setAccessibilityDelegate(imageButton, new AccessibilityAction(2));
                }
                break;
            case 12:
                Continuation continuation = (Continuation)o2;
                ImageView imageView = (ImageView)o;
                NullChecks.checkNotNullParameter((Object)continuation, "$cont");
                NullChecks.checkNotNullParameter((Object)imageView, "$view");
                // Resumes the suspended caller with the view as its result.
                continuation.resumeWith(imageView);
                break;
            case 13:
                SharedTransitionManager.b((SharedTransitionManager)o2, (ViewParent)o);
                break;
            case 14:
                YandexPlusPointsView yandexPlusPointsView = (YandexPlusPointsView)o2;
                ViewSize plusPointsSize = (ViewSize)o;
                NullChecks.checkNotNullParameter((Object)yandexPlusPointsView, "this$0");
                NullChecks.checkNotNullParameter((Object)plusPointsSize, "$size");
                yandexPlusPointsView.setPlusPoints(yandexPlusPointsView.getPlusPoints(), plusPointsSize);
                break;
            // argument must be a PaymentSheetError; any other PaymentSheetState fails the cast
            // below.
            case 15: {
                PaymentViewModel paymentViewModel = (PaymentViewModel)o2;
                PaymentSheetState paymentSheetState = (PaymentSheetState)o;
                NullChecks.checkNotNullParameter((Object)paymentViewModel, "this$0");
                PaymentErrorInfo paymentErrorInfo = ((PaymentSheetError)paymentSheetState).error;
                MainViewModel mainViewModel = paymentViewModel.parentViewModel;
                mainViewModel.getClass();
                NullChecks.checkNotNullParameter((Object)paymentErrorInfo, "error");
                ErrorDetails errorDetails = paymentErrorInfo.details;
                o = new ErrorRoute(errorDetails);
                // The user is sent to the error route before the failure event is built, so a
                // failure while reporting does not keep the navigation from happening.
                mainViewModel.router.navigate((ErrorRoute)o);
                String string = errorDetails.toString();
                NullChecks.checkNotNullParameter((Object)string, "message");
                Map map = MapBuilder.singletonMap(new Pair("error_message", (Object)string));
                MetricaWrapper metricaWrapper = (MetricaWrapper)mainViewModel.metrica;
                string = metricaWrapper.session.sessionId;
                // Merges session_id, user attributes, app attributes, the error_message map and a
                // fixed description into one event payload, in that order.
                map = MapOps.plus(MapOps.plus(MapOps.plus(MapOps.plus(MapBuilder.singletonMap(new Pair("session_id", (Object)string)), metricaWrapper.userAttributes), (Map)metricaWrapper.appAttributes), (Map)map), MapBuilder.singletonMap(new Pair("description", (Object)"Платеж завершен с ошибкой")));
                metricaWrapper.reporter.reportEvent("pay_failure", map);
                break;
            }
            case 16:
                ReactNativeFirebaseEventEmitter.b((ReactNativeFirebaseEventEmitter)o2, (NativeEvent)o);
                break;
            case 17:
                ReactNativeFirebaseEventEmitter.d((ReactNativeFirebaseEventEmitter)o2, (Boolean)o);
                break;
            default:
                ReactNativeFirebaseEventEmitter.a((ReactNativeFirebaseEventEmitter)o2, (ReactContext)o);
        }
    }

    /**
     * n selects the case in run(). object becomes target and object2 becomes argument.
     */
    public DispatchRunnable(int n, Object object, Object object2) {
        this.type = n;
        target = object;
        argument = object2;
    }
}
