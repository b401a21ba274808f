/*
 * Bundles several unrelated callbacks behind one Function1, and switchId selects the branch when
 * invoke runs. Ids 0 and 1 unwrap an Attempt and pass it to handleResult. There it either
 * dispatches a loaded list and maps errors to store actions, or stores a user profile and starts
 * loading its avatar. The other ids add auth headers to request descriptors, turn HTTP responses
 * into results or failed promises, check status and code fields, and start card-binding polling.
 * They also resolve members, nested classes, package classes, table entries and enum entries. Each
 * branch casts firstCapture and secondCapture to the types it needs, so the captures must suit the
 * chosen id.
 */
package app.avatar

import app.payment.AuthCredentials
import app.payment.ErrorWithCode
import app.payment.BindingService
import app.payment.PurchaseTokenHolder
import app.payment.ErrorMapper
import app.payment.ApiError
import app.payment.PollingInterval
import app.payment.AuthHeaderInterceptor

import ah.BinaryClassFound

import android.net.Uri

import androidx.emoji2.text.PostedRunnable
import androidx.fragment.app.UncheckedFailure
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.OneArgLambda

import cardbinding.CardBindingOperation

import bh.HeaderKind

import ce.PollingCondition

import app.reflect.proto.EnumEntryProto

import com.facebook.imagepipeline.nativecode.Lookup

import retry.Poller
import retry.StatusCheck

import fd.Dispatcher

import hh.ClassId
import app.reflect.names.NameModel

import app.pay.PaymentHub

import j6.JsonFormat

import jg.EmptySource

import kf.Attempt
import kf.AttemptFailure

import kotlin.jvm.internal.Lambda

import me.JsonResults

import mg.PropertyMember
import mg.SyntheticClassFactory

import mi.TaskConversions

import og.ReflectBinaryClass

import reflection.DescriptorUtils

import pg.ClassElement
import pg.FieldElement

import rg.ClassRequest

import ru.cloudpayments.sdk.R

import app.dispatch2.DispatchFunction

import analytics.Analytics

import app.ui.GroupedFunction

import uc.ClearAction
import uc.ErrorAction
import uc.ListLoadedAction
import uc.ResetAction
import uc.SignOutAction

import vd.AvatarLoader

import vg.ClassFound
import vg.ClassLookupRequest
import vg.ClassMemberScope
import vg.ClassNotFound
import lazyjava.LazyJavaClass
import vg.PackageScope
import vg.ScopeLambda
import vg.SyntheticClassResult

import w4.ResolveContext

import app.activity.LazyJavaAnnotations

import wc.ApiFailure
import wc.GenericFailure
import wc.StatusFailure
import wc.UserProfile

import wd.AuthException
import wd.StatusException

import app.reflect.deserialized.DeserializedClassModel
import wh.LazyAnnotations

import app.pay.view.PayViewBinder

import xc.AvatarCallback

import payment.viewmodel.MainViewModel

import app.reflect.storage.LazyValueImpl
import app.reflect.storage.LockedStorageManager

import net.norsarix.AsyncRequest
import net.norsarix.LongValue
import net.norsarix.ParamKind
import net.norsarix.JsonParser
import net.norsarix.Outcome
import net.norsarix.PromiseUtils
import net.norsarix.RequestDescriptor
import net.norsarix.RequestInfo
import net.norsarix.ResponseHead
import net.norsarix.StringValue

import yg.JavaClassType

import zg.IndexedTable
import zg.TableEntry

/**
 * Callback whose behaviour is selected by [switchId]; the captured values depend on the branch.
 */
class CallbackLambda(
    @JvmField val switchId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Shared by invoke ids 0 and 1. Id 0 treats the value as a list for the dispatcher, and any
     * other id treats it as a profile for avatar loading. The value may be an AttemptFailure,
     * whose exception is read through Attempt.exceptionOf.
     */
    fun handleResult(result: Any?) {
        when (switchId) {
            0 -> {
                val dispatcher = firstCapture as Dispatcher
                if (result !is AttemptFailure) {
                    val list = result as List<*>
                    // A successful value is dispatched as a list even when it is empty.
                    dispatcher.dispatch(ListLoadedAction(list))
                }
                val error = Attempt.exceptionOf(result)
                if (error != null) {
                    // An auth failure dispatches reset, clear and sign-out in that order instead
                    // of an error. A StatusException keeps its status inside ApiFailure, and any
                    // other exception becomes GenericFailure.
                    if (error is AuthException) {
                        dispatcher.dispatch(ResetAction)
                        dispatcher.dispatch(ClearAction)
                        dispatcher.dispatch(SignOutAction)
                    } else {
                        val errorAction: ErrorAction
                        if (error is StatusException) {
                            val status = error.status
                            errorAction = ErrorAction(ApiFailure(StatusFailure(status)))
                        } else {
                            errorAction = ErrorAction(GenericFailure())
                        }
                        dispatcher.dispatch(errorAction)
                    }
                }
            }

            else -> {
                val loader = secondCapture as AvatarLoader
                val callback = firstCapture as AvatarCallback
                if (result !is AttemptFailure) {
                    val profile = result as UserProfile
                    // The profile is saved before the avatar is resolved, so storage is updated
                    // even when no image is loaded.
                    loader.storage.save(profile)
                    // The boolean resource chooses the hidpi or the regular URI. If the chosen
                    // field is null, image loading is skipped even when the other field is set.
                    val avatarUri: Uri? = if (loader.context.resources
                            .getBoolean(R.bool.yandexpay_use_hidpi_avatars)
                    ) {
                        profile.hidpiAvatarUri
                    } else {
                        profile.avatarUri
                    }
                    if (avatarUri == null) {
                        AvatarLoader.applyWithoutAvatar(loader, profile, callback)
                    } else {
                        // The image loader reports back through AvatarLoadAction with id 1. That
                        // callback applies the drawable, or takes the no-avatar path when the
                        // drawable is null.
                        val onLoaded = AvatarLoadAction(callback, profile, loader, 1)
                        val imageLoader = loader.imageLoader
                        imageLoader.executor.execute(PostedRunnable(avatarUri, imageLoader, onLoaded, 12))
                    }
                }
                // On failure only the loading flag is cleared, and no profile is published.
                if (Attempt.exceptionOf(result) != null) {
                    callback.state.loading = false
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (switchId) {
            0 -> {
                handleResult((p1 as Attempt).value)
                Unit
            }

            1 -> {
                handleResult((p1 as Attempt).value)
                Unit
            }

            // Copies the view model's loading state into the mediator and ignores the argument.
            2 -> {
                (firstCapture as MediatorLiveData<Any?>).value = (secondCapture as MainViewModel).isLoading()
                Unit
            }

            3 -> {
                // Credentials may be null. The descriptor reuses the request's method, url, body,
                // query params, headers and encoding. The service token header is always added,
                // while Authorization as OAuth plus the token and X-Uid are added only when
                // credentials exist.
                val credentials = p1 as AuthCredentials?
                val request = firstCapture as RequestInfo
                val method = request.method()
                val url = request.url()
                val params = request.body()
                val queryParams = request.queryParams()
                val config = secondCapture as AuthHeaderInterceptor
                val headers = request.headers()
                headers.putString("X-Service-Token", config.serviceToken)
                if (credentials != null) {
                    headers.putString("Authorization", "OAuth " + credentials.token)
                    headers.putString("X-Uid", credentials.uid)
                }
                val encoding = request.encoding()
                RequestDescriptor(method, url, params, queryParams, headers, encoding)
            }

            4 -> {
                val response = p1 as ResponseHead
                val successful = response.successful
                val body = response.body
                val handler = firstCapture as PayViewBinder
                val error: ApiError
                if (!successful) {
                    // Returns early with the processor's error when one can be extracted from the
                    // body. Otherwise it builds an ApiError with the status code. For code 500
                    // and a null body, the message is "Bad status code: 500: empty body".
                    val statusError = run extract@{
                        val details: String
                        if (body == null) {
                            details = "empty body"
                        } else {
                            // The body bytes are decoded with the body's own charset before JSON
                            // parsing.
                            val text = String(body.source.value as ByteArray, body.charset)
                            val parsed = (handler.parser as JsonParser).parse(text)
                            if (parsed.isFailure()) {
                                val parseError = parsed.error!!
                                details = "Failed to parse error body: \"" + text + "\", error: \"" +
                                    parseError.message + "\""
                            } else {
                                val item = parsed.value as ParamKind
                                val extracted = (handler.errorProcessor as ErrorMapper).mapCloudError(item)
                                if (extracted != null) {
                                    return@extract extracted
                                }
                                details = "Failed to extract error body: \"" + text + "\", json: \"" +
                                    JsonFormat.stringify(item) + "\""
                            }
                        }
                        val code = response.statusCode
                        ApiError(3, 1, code, "Bad status code: " + code + ": " + details)
                    }
                    // Both an error extracted by the processor and the built ApiError pass through
                    // mapError before the failed promise is created at the end of this branch.
                    error = (handler.errorProcessor as ErrorMapper).mapError(statusError)
                } else {
                    // mapPanError is checked before the item parser runs. An error payload
                    // inside a successful response therefore still yields a failure.
                    if (body != null) {
                        val text = String(body.source.value as ByteArray, body.charset)
                        val parseItem = secondCapture as Function1<Any?, Any?>
                        val parsed = (handler.parser as JsonParser).parse(text)
                        val result: Outcome
                        if (parsed.isFailure()) {
                            val parseError = parsed.error!!
                            result = handler.failure(
                                ApiError(3, 1, null, "Unable to deserialize JSON object: " + parseError.message)
                            )
                        } else {
                            val item = parsed.value as ParamKind
                            val bodyError = (handler.errorProcessor as ErrorMapper).mapPanError(item)
                            if (bodyError == null) {
                                // parseItem is the caller's converter for the parsed item. Its
                                // failure message includes the stringified JSON of the item.
                                val itemResult = parseItem.invoke(item) as Outcome
                                if (!itemResult.isFailure()) {
                                    result = JsonResults.success(itemResult.value)
                                } else {
                                    val itemError = itemResult.error!!
                                    result = handler.failure(
                                        ApiError(
                                            3, 1, null,
                                            "Unable to parse JSON object: " + JsonFormat.stringify(item) +
                                                ", error: " + itemError.message
                                        )
                                    )
                                }
                            } else {
                                result = handler.failure(bodyError)
                            }
                        }
                        // A present body returns from invoke here, whether the outcome is a
                        // success or a parse, payload or item failure. Code below this point runs
                        // only for a successful response with no body.
                        return TaskConversions.fromResult(result)
                    }
                    error = (handler.errorProcessor as ErrorMapper).mapError(
                        ApiError(3, 1, null, "No payload in network response")
                    )
                }
                // Non-successful responses and successful responses without a body both end here
                // as a failed promise carrying the mapped error.
                PromiseUtils.failed(error)
            }

            5 -> {
                // Returns null when the body map has a string status and a long code. Otherwise it
                // returns a message ending with the request path. A non-map body, or for example a
                // code stored as a string, both produce a message.
                val item = p1 as ParamKind
                val path = secondCapture as String
                val map = item.asBodyOrNull()
                val builder: StringBuilder
                if (map == null) {
                    builder = StringBuilder("Map expected as response of request ")
                } else {
                    val status = (map.fields["status"] as? StringValue)?.value
                    val code = (map.fields["code"] as? LongValue)?.value
                    if (status != null && code != null) {
                        return null
                    }
                    builder = StringBuilder("Either Status or Code field is absent or of improper type in response on ")
                }
                builder.append(path).toString()
            }

            6 -> {
                val verification = p1 as PurchaseTokenHolder
                val operation = firstCapture as CardBindingOperation
                val service = secondCapture as BindingService
                // Cancellation is checked here and again just before polling starts, and both
                // checks give a failed promise with the same cancellation error.
                val task = if (operation.isCancelled()) {
                    PromiseUtils.failed(ErrorWithCode("Card binding operation cancelled", 5))
                } else {
                    // The verify-complete event is reported only when the first cancellation check
                    // passes.
                    Analytics.event("bind_new_card_verify_complete").report()
                    val statusCheck = StatusCheck(service)
                    val pollingEvent = Analytics.event("bind_new_card_polling")
                    val polling = if (operation.isCancelled()) {
                        PromiseUtils.failed(ErrorWithCode("Card binding operation cancelled", 5))
                    } else {
                        // Polling uses the operation's configured interval and scheduler. It pairs
                        // the purchase-token request with a condition built on StatusCheck, then
                        // maps the result to an operation key and to success or polling failure.
                        val interval = PollingInterval(operation.pollingConfig.interval)
                        val scheduler = operation.scheduler
                        val pollingParams = PaymentHub(null, interval, null, scheduler, 23)
                        val request = DispatchFunction(8, operation, verification.purchaseToken)
                        val check = GroupedFunction(statusCheck, 11)
                        val condition = PollingCondition(check, 3)
                        val started = Poller(request, condition, pollingParams).start()
                        val chained = AsyncRequest.map(started, OneArgLambda.operationKeyOf, null, 5)
                        AsyncRequest.then(chained, OneArgLambda.succeeded, OneArgLambda.pollingFailed, 1)
                    }
                    // The polling event tracks the outcome of whichever promise was chosen,
                    // including the cancelled one.
                    pollingEvent.trackResult(polling)
                    polling
                }
                task
            }

            7 -> {
                val name = p1 as NameModel
                val property = firstCapture as PropertyMember
                // A matching property name returns a list of just that property. Otherwise declared
                // members come first and inherited members follow.
                if (property.name == name) {
                    listOf(property)
                } else {
                    val scope = secondCapture as ClassMemberScope
                    // Inherited members are collected first but are appended after the declared
                    // ones.
                    val inherited = ClassMemberScope.collectInherited(scope, name)
                    ClassMemberScope.collectDeclared(scope, name) + inherited
                }
            }

            8 -> {
                val name = p1 as NameModel
                val scope = firstCapture as ClassMemberScope
                var result: Any? = null
                // A name that is not a nested class is tried as an enum entry, which becomes a
                // synthetic class whose value is computed lazily under the storage lock. A nested
                // name is looked up as the owner's class id plus the name.
                if (!(scope.nestedNames.invoke() as Set<Any?>).contains(name)) {
                    val field = (scope.enumEntries.invoke() as Map<Any?, Any?>).get(name) as FieldElement?
                    if (field != null) {
                        val context = secondCapture as ResolveContext
                        val storage = context.storage()
                        val valueFactory = ScopeLambda(scope, 2)
                        val lockingStorage = storage as LockedStorageManager
                        val lazyValue = LazyValueImpl(lockingStorage, valueFactory)
                        result = SyntheticClassFactory.create(
                            context.storage(), scope.owner, name, lazyValue,
                            LazyJavaAnnotations.annotationsOf(context, field),
                            context.components.sourceFactory.sourceOf(field)
                        )
                    }
                } else {
                    val context = secondCapture as ResolveContext
                    val classFinder = context.components.classFinder
                    val owner = scope.owner
                    // The owner must have a class id, and the !! throws when it has none.
                    val ownerKey = DescriptorUtils.classIdOf(owner)!!
                    val nestedKey = ownerKey.nested(name)
                    val sourceClass = scope.sourceClass
                    val found = classFinder.findClass(ClassRequest(nestedKey, sourceClass, 2))
                    // When the finder returns nothing, the branch returns null.
                    if (found != null) {
                        result = LazyJavaClass(context, owner, found, null)
                    }
                }
                result
            }

            9 -> {
                val request = p1 as ClassLookupRequest
                val scope = firstCapture as PackageScope
                val packageName = scope.packageFragment.packageName
                val name = request.name
                val classKey = ClassId(packageName, name)
                val context = secondCapture as ResolveContext
                var classElement: JavaClassType? = request.classElement
                // A known class element is found by its qualified name as a path, and otherwise by
                // the package name plus the requested name.
                val found = if (classElement != null) {
                    val fileFinder = context.components.classFileFinder
                    fileFinder.findByPath((classElement as ClassElement).qualifiedName().asPath())
                } else {
                    context.components.classFileFinder.findByClassId(classKey)
                }
                val binaryClass = (found as? BinaryClassFound)?.binaryClass
                val binaryKey = if (binaryClass == null) {
                    null
                } else {
                    (binaryClass as ReflectBinaryClass).classId()
                }
                var result: Any? = null
                // Only a missing binary class, or a top-level class that is not local, is resolved
                // further. Nested or local binary classes leave the result null.
                if (binaryKey == null || !binaryKey.isNested() && !binaryKey.isLocal) {
                    var lookup: Lookup = ClassNotFound
                    if (binaryClass != null) {
                        val reflectClass = binaryClass as ReflectBinaryClass
                        // A class-kind header is deserialized into a descriptor. Other header
                        // kinds mark a synthetic result, which returns null. If the class data
                        // cannot be read or deserialized, the lookup stays ClassNotFound.
                        if (reflectClass.header.kind == HeaderKind.CLASS) {
                            val support = scope.context.components.deserialization
                            val classData = support.readClassData(binaryClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                val deserializationComponents = support.components()
                                val key = reflectClass.classId()
                                deserializationComponents.classDeserializer.deserialize(key, classData)
                            }
                            if (descriptor != null) {
                                lookup = ClassFound(descriptor)
                            }
                        } else {
                            lookup = SyntheticClassResult
                        }
                    }
                    if (lookup is ClassFound) {
                        result = lookup.descriptor
                    } else if (lookup !is SyntheticClassResult) {
                        if (lookup !is ClassNotFound) {
                            throw UncheckedFailure(19, 0)
                        }
                        // For a class not found so far, the Java class finder is asked. A lazy
                        // class is created only when the name is not the root and its parent
                        // equals this package, so a class from another package gives null.
                        if (classElement == null) {
                            classElement = context.components.classFinder
                                .findClass(ClassRequest(classKey, null, 4))
                        }
                        val qualifiedName = if (classElement == null) {
                            null
                        } else {
                            (classElement as ClassElement).qualifiedName()
                        }
                        if (qualifiedName != null && !qualifiedName.isRoot()) {
                            val parent = qualifiedName.parent()
                            val fragment = scope.packageFragment
                            if (parent == fragment.packageName) {
                                result = LazyJavaClass(context, fragment, classElement, null)
                            }
                        }
                    }
                }
                result
            }

            10 -> {
                // Returns the entry cached at the index, or the one produced by the fallback
                // function when the slot is empty. This branch does not store the fallback result.
                val index = (p1 as Number).toInt()
                val cached = (firstCapture as IndexedTable).entries.get(index) as TableEntry?
                cached ?: (secondCapture as Function1<Any?, Any?>).invoke(index) as TableEntry
            }

            else -> {
                val name = p1 as NameModel
                val bundle = firstCapture as PaymentHub
                // Enum entries are looked up by name in the bundle's first map. A match becomes a
                // synthetic class that shares the lazy value from the bundle's third slot, with
                // annotations loaded lazily from the entry and an empty source. An unknown name
                // gives null.
                val entry = (bundle.first as Map<Any?, Any?>).get(name) as EnumEntryProto?
                if (entry != null) {
                    val owner = secondCapture as DeserializedClassModel
                    SyntheticClassFactory.create(
                        owner.context.storageManager(), owner, name, bundle.third as LazyValueImpl,
                        LazyAnnotations(owner.context.storageManager(), DispatchFunction(25, owner, entry)),
                        EmptySource
                    )
                } else {
                    null
                }
            }
        }
    }
}
