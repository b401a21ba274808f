/*
 * Runs one of many unrelated zero-argument actions chosen by an integer index, with two untyped
 * captured values cast to the types each case expects. invoke sends indices 0 to 6 to invokeVoid
 * and returns Unit. It sends 7 to HTTP request building, 8 and 9 to authorization tasks, and 11,
 * 22, 24, 25, 26 and any unlisted index to invokeList; the rest go to private helpers. The actions
 * deliver backend responses to result callbacks, replay navigation commands on a fragment manager
 * and open a license page. They also build OkHttp requests and build descriptors, types and
 * annotations for reflected Java and Kotlin declarations. The three constructor values are vals,
 * so cases share no changing state.
 */
package app.dispatch2

import payment.viewmodel.PaymentViewModel

import metrica.MetricaEvent
import metrica.MetricaReporter

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.widget.SlotHolder
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.OneArgLambda

import annotations.Annotations

import backend.AuthorizationError
import app.payment.AuthCredentials
import backend.ItemResponse
import backend.ItemsResponse
import backend.LinkDto
import app.payment.ExtendedResponse
import app.payment.PurchaseRequest
import backend.ServiceResponse

import builtins.BuiltInsCustomizer
import builtins.CloneableFactory
import builtins.CloneableScope
import builtins.JvmBuiltIns

import app.activity.NullChecks

import com.bumptech.glide.CommonUtils

import common.Registry
import common.Back
import common.BackTo
import common.Forward
import common.NavigationCommand
import common.NavigatorHolder
import common.NewRoot
import common.Replace

import app.reflect.context.ResolutionContext

import core.ResolutionException

import descriptorimpl.ClassDescriptorImpl
import descriptorimpl.ParameterDescriptorImpl

import annotations.Annotated
import app.reflect.descriptors.ClassModel
import descriptors.DeclarationDescriptor
import descriptors.FunctionDescriptor
import descriptors.Modality

import deserialization.DeserializationComponents
import app.reflect.deserialized.DeserializedClassModel

import details.DetailsMapper

import infra.DeserializationScope
import infra.ErrorLog

import items.ItemMapper

import java.lang.reflect.Modifier
import java.net.URL
import java.util.TreeMap

import javacomponents.ClassReference

import javaload.AnnotationNames
import javaload.JavaVisibilities
import javaload.TypeQualifiers

import app.reflect.javamodel.JavaArrayTypeModel

import javastructure.ConstructorWrapper
import app.reflect.runtime.ReflectArrayTypeModel
import app.reflect.runtime.ReflectClassModel
import javastructure.ReflectJavaPackage
import javastructure.SyntheticConstructorFilter

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.RuntimeChecks

import app.reflect.lazyjava.JavaComponents
import app.reflect.lazyjava.LazyTypeParameterResolver
import app.reflect.lazyjava.LazyJavaAnnotationsModel
import lazycontext.PackageFragmentProvider
import app.reflect.lazyjava.TypeParameterResolverModel

import lazyjava.LazyJavaClass
import app.reflect.lazyjava.LazyClassMemberScope
import lazyjava.LazyPackageFragment
import lazyjava.LazyPackageScope
import app.reflect.lazyjava.ParameterResolution

import listeners.ItemListener

import markers.TypeMarker


import model.Item
import model.LinkInfo
import model.ResponseValue
import model.ServiceResult

import net.norsarix.HttpMethods
import network.HttpMethod
import net.norsarix.RequestInfo
import network.RequestFactory
import net.norsarix.RequestEncoding
import net.norsarix.BaseTask

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

import net.norsarix.Outcome

import mapping.ResultMapper

import app.reflect.proto.EnumEntryProto
import proto.TypeParameterProto

import reflection.AnnotationEntryFormat
import reflection.ArgumentJavaType
import descriptor.SignatureMapper
import reflection.ReflectedFunction
import app.reflect.names.NameModel
import reflection.ReflectedType
import reflection.TypeArgumentsSource

import refinement.RefinedConstructor
import refinement.TypeRefiner

import request.EncodedParams

import ru.cloudpayments.sdk.R

import cardbinding.CardBindingOperation

import settings.SettingsSupplier

import shared.Conversions
import app.pay.view.Extensions
import app.pay.view.PayViewBinder

import app.bridge.SourceElementFactory

import app.reflect.storage.StorageManager

import mi.TaskConversions

import typeattrs.TypeAttributesFactory

import app.pay.PaymentHub

import types.AbstractTypeConstructor
import app.reflect.types.TypeTerm
import types.LazyType
import app.reflect.types.SimpleTypeTerm
import types.SupertypesHolder
import types.UnwrappedType

import util.SharedFunctions

import values.TypeArgument
import values.ValueConversions

import visibility.VisibilityMapping

/**
 * Holds a case number and two arguments fixed at construction, so every call to invoke runs the
 * same case again. Each case casts firstArg and secondArg to its own types, so values of other
 * types for that index fail with ClassCastException when invoked, not when constructed.
 */
class DispatchFunction(
    val caseIndex: Int, val firstArg: Any?, val secondArg: Any?
) : Lambda<Any?>(arity = 0), Function0<Any?> {
    /**
     * Picks the work by caseIndex. Indices with no branch here, such as 17 or 28 and above, fall
     * to the else branch and reach invokeList, whose own else branch then treats firstArg as a
     * RefinedConstructor.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // Cases 0 to 6 only have side effects, so invokeVoid does the work and Unit is
                // returned to fill the Any? result.
                invokeVoid()
                return Unit
            }

            1 -> {
                invokeVoid()
                return Unit
            }

            2 -> {
                invokeVoid()
                return Unit
            }

            3 -> {
                invokeVoid()
                return Unit
            }

            4 -> {
                invokeVoid()
                return Unit
            }

            5 -> {
                invokeVoid()
                return Unit
            }

            6 -> {
                invokeVoid()
                return Unit
            }

            7 -> {
                // Builds an OkHttp Request from a request factory and a request description.
                return buildRequest(firstArg as RequestFactory, secondArg as RequestInfo)
            }

            8 -> {
                // Both 8 and 9 go to buildAuthorization, which splits them again by caseIndex into
                // a card binding query and an Oauth/Uid check.
                return buildAuthorization()
            }

            9 -> {
                return buildAuthorization()
            }

            10 -> {
                // secondArg is the member name; the JVM signature to match comes from the
                // reflected function.
                return findFunctionBySignature(firstArg as ReflectedFunction, secondArg as String)
            }

            11 -> {
                return invokeList()
            }

            12 -> {
                return annotationToString(firstArg as Class<*>, secondArg as Map<*, *>)
            }

            13 -> {
                // Builds the abstract class descriptor for CloneableFactory.CLASS_NAME, backed by
                // the given storage manager.
                return createCloneableClass(firstArg as CloneableFactory, secondArg as StorageManager)
            }

            14 -> {
                return createBuiltInsCustomizer(firstArg as JvmBuiltIns, secondArg as StorageManager)
            }

            15 -> {
                return cloneableType(firstArg as BuiltInsCustomizer, secondArg as StorageManager)
            }

            16 -> {
                // Rebuilds the lazy Java class with one extra supertype in a fresh resolution
                // context.
                return withAdditionalSupertype(firstArg as LazyJavaClass, secondArg as ClassModel)
            }

            18 -> {
                return getBuiltInType(firstArg as ResolutionContext, secondArg as ClassReference)
            }

            19 -> {
                // Index 19 takes an Annotated owner and reads its annotations, index 20 takes the
                // annotations directly; both end in the same qualifier lookup.
                return computeDefaultTypeQualifiers(firstArg as ResolutionContext, secondArg as Annotated)
            }

            20 -> {
                return computeDefaultTypeQualifiers(firstArg as ResolutionContext, secondArg as Annotations)
            }

            21 -> {
                return createPackageFragment(firstArg as PackageFragmentProvider, secondArg as ReflectJavaPackage)
            }

            22 -> {
                // Index 22 computes the constructors of a lazily resolved Java class, with
                // secondArg as the outer resolution context.
                return invokeList()
            }

            23 -> {
                return knownClassNamesInPackage(firstArg as ResolutionContext, secondArg as LazyPackageScope)
            }

            24 -> {
                return invokeList()
            }

            25 -> {
                return invokeList()
            }

            26 -> {
                return invokeList()
            }

            27 -> {
                // Forces the lazy type's computation and refines the result.
                return refineLazyType(firstArg as TypeRefiner, secondArg as LazyType)
            }

            else -> {
                // Covers index 17 and every index above 27 or below 0.
                return invokeList()
            }
        }
    }

    /**
     * Runs the side-effect cases. invoke only calls it for 0 to 6, so its else branch is reached
     * for index 6; a direct call with any other unlisted index also lands there.
     */
    fun invokeVoid() {
        when (caseIndex) {
            0 -> {
                val callback = firstArg as (Result<ServiceResult>) -> Unit
                val response = secondArg as ServiceResponse
                val value = ResponseValue(response.value)
                // Only kind ordinal 0 is handled; a response of any other kind throws
                // NoWhenBranchMatchedException and the callback is not called.
                when (response.kind.ordinal) {
                    0 -> {
                        val details = response.details
                        // Details are optional: null details give a success result with null
                        // details rather than an error.
                        val resultDetails = if (details != null) DetailsMapper.toDetails(details) else null
                        // The result is built with the fixed status 1 and the response's own code.
                        callback(Result.success(ServiceResult(value, 1, response.code, resultDetails)))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return
            }

            1 -> {
                val callback = firstArg as (Result<List<Item>>) -> Unit
                val result = secondArg as ItemsResponse
                // Items are mapped in order, so the list keeps the response's ordering and an
                // empty response yields an empty success list.
                callback(Result.success(result.items.map { ItemMapper.toItem(it) }))
                return
            }

            2 -> {
                val callback = firstArg as (Result<LinkInfo>) -> Unit
                val dto = secondArg as LinkDto
                // Both URIs are optional: a null string stays null, and any non-null string is
                // passed to Uri.parse.
                callback(
                    Result.success(LinkInfo(dto.id, dto.value, dto.uri?.let(Uri::parse), dto.extraUri?.let(Uri::parse)))
                )
                return
            }

            3 -> {
                val callback = firstArg as (Result<Item>) -> Unit
                // Unwraps the single item from the response and maps it with the same mapper as
                // the list case.
                val item = ItemMapper.toItem((secondArg as ItemResponse).item)
                callback(Result.success(item))
                return
            }

            4 -> {
                val holder = firstArg as NavigatorHolder
                val commands = secondArg as List<NavigationCommand>
                // Commands are applied at once when a navigator is attached; otherwise the whole
                // batch is queued.
                val navigator = holder.navigator
                if (navigator != null) {
                    // Pending fragment transactions are flushed first, so the back stack counts
                    // read below include transactions committed before this batch.
                    navigator.fragmentManager().executePendingTransactions()
                    for (command in commands) {
                        when (command) {
                            is Forward -> navigator.forward(command.screen)
                            is NewRoot -> {
                                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so
                                // the new screen is forwarded onto an empty back stack.
                                navigator.fragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                                navigator.forward(command.screen)
                            }

                            is Replace -> navigator.replace(command.screen)
                            is Back -> {
                                // With one entry or none, popping would empty the stack, so the
                                // start screen replaces the current one instead. Example: a count
                                // of 3 pops to 2, a count of 1 shows StartScreen.
                                if (navigator.fragmentManager().backStackEntryCount > 1) {
                                    navigator.fragmentManager().popBackStack()
                                } else {
                                    navigator.replace(StartScreen)
                                }
                            }

                            is BackTo -> {
                                if (navigator.fragmentManager().backStackEntryCount > 1) {
                                    // Pops down to the entry named by the screen key; flag 0
                                    // leaves that entry on top.
                                    navigator.fragmentManager().popBackStack(command.screen.screenKey(), 0)
                                } else {
                                    navigator.replace(StartScreen)
                                }
                            }
                        }
                    }
                } else {
                    // The batch is stored as one list element, keeping its commands together for a
                    // navigator attached later.
                    holder.pendingCommands.add(commands)
                }
                return
            }

            5 -> {
                val listener = firstArg as ItemListener
                val event = secondArg as Item
                // Passes the item straight to the listener's onItem function.
                listener.onItem.invoke(event)
                return
            }

            else -> {
                // Case 6 opens the license agreement page in an external viewer.
                val controller = firstArg as PaymentViewModel
                val activity = secondArg as Activity
                (controller.metrica as MetricaReporter).report(MetricaEvent.LICENSE_AGREEMENT)
                // The metric is reported before the activity is started, so it is counted even if
                // starting the viewer fails.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.license_agreement_url))
                    )
                )
                return
            }
        }
    }

    /**
     * Returns list results for cases 11, 22, 24, 25 and 26. The else branch handles index 17 and
     * any other index that invoke passes through its own else branch.
     */
    fun invokeList(): List<*> {
        when (caseIndex) {
            11 -> {
                val type = firstArg as ReflectedType
                val arguments = type.type.arguments()
                // Returning early skips creating the lazy Java argument holder for types without
                // arguments.
                if (arguments.isEmpty()) return emptyList<Any>()
                // One lazy holder is shared by all arguments, so the Java type arguments are
                // computed once. PUBLICATION may run the computation on several threads at once
                // but keeps the first result.
                val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsSource(type, 0))
                // When no Java type computation was given, the argument types also get no Java
                // type.
                val computeJavaType = secondArg as Function0<*>?
                return arguments.mapIndexed { index, projection ->
                    if (projection.isStarProjection()) {
                        // A star projection keeps no type, so it maps to the shared STAR value.
                        TypeArgument.STAR
                    } else {
                        val argumentType = ReflectedType(
                            projection.type,
                            if (computeJavaType == null) null else ArgumentJavaType(
                                type,
                                index,
                                parameterizedTypeArguments
                            )
                        )
                        // Projection kind ordinals 0, 1 and 2 become codes 1, 2 and 3; for example
                        // ordinal 2 gives TypeArgument(3, argumentType).
                        when (projection.projectionKind().ordinal) {
                            0 -> TypeArgument(1, argumentType)
                            1 -> TypeArgument(2, argumentType)
                            2 -> TypeArgument(3, argumentType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            22 -> {
                val scope = firstArg as LazyClassMemberScope
                // The class must be a ReflectClassModel; its declared constructors are read
                // straight from the Java Class through reflection.
                val declaredConstructors = (scope.jClass as ReflectClassModel).klass.declaredConstructors
                // Synthetic constructors are dropped before wrapping, so they never become
                // descriptors.
                val javaConstructors = declaredConstructors.asSequence()
                    .filterNot(SyntheticConstructorFilter.INSTANCE)
                    .map(ConstructorWrapper.INSTANCE)
                    .toList()
                val result = ArrayList<FunctionDescriptor>(javaConstructors.size)
                // result collects every candidate; constructors starts as the same list and is
                // replaced only when result ends up empty.
                var constructors: List<FunctionDescriptor> = result
                val context = scope.context
                val ownerDescriptor = scope.ownerDescriptor
                val components = context.components
                for (javaConstructor in javaConstructors) {
                    val descriptor = JavaConstructorDescriptor.create(
                        ownerDescriptor,
                        LazyJavaAnnotationsModel(context, javaConstructor, false),
                        false,
                        (components.sourceElementFactory as SourceElementFactory).sourceOf(javaConstructor)
                    )
                    // The owner's type parameter count is handed to the resolver as an offset, in
                    // step with initialize below, where the class's parameters come first.
                    val typeParameterOffset = ownerDescriptor.declaredTypeParameters().size
                    val constructorContext = ResolutionContext(
                        components,
                        LazyTypeParameterResolver(context, descriptor, javaConstructor, typeParameterOffset),
                        context.defaultTypeQualifiers
                    )
                    val member = javaConstructor.member
                    var genericParameterTypes = member.genericParameterTypes
                    // A constructor without generic parameter types gets no value parameters and
                    // skips the annotation alignment.
                    val valueParameters = if (genericParameterTypes.isEmpty()) {
                        emptyList()
                    } else {
                        val declaringClass = member.declaringClass
                        // An inner class constructor takes its outer instance as the first parameter
                        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
                            // Example: for an inner class constructor with types [Outer, String],
                            // only [String] is kept.
                            genericParameterTypes = genericParameterTypes.copyOfRange(1, genericParameterTypes.size)
                        }
                        var parameterAnnotations = member.parameterAnnotations
                        // Fewer annotation arrays than parameter types cannot be aligned, so the
                        // signature is rejected with IllegalStateException.
                        if (parameterAnnotations.size < genericParameterTypes.size) {
                            throw IllegalStateException("Illegal generic signature: $member")
                        }
                        // Extra arrays at the front are dropped and the last ones kept. Example: 3
                        // annotation arrays and 2 types keep arrays 1 and 2.
                        if (parameterAnnotations.size > genericParameterTypes.size) {
                            parameterAnnotations = parameterAnnotations.copyOfRange(
                                parameterAnnotations.size - genericParameterTypes.size,
                                parameterAnnotations.size
                            )
                        }
                        // Builds the value parameters from the aligned types and annotations, with
                        // the vararg flag taken from the Java member.
                        javaConstructor.valueParameters(genericParameterTypes, parameterAnnotations, member.isVarArgs)
                    }
                    val resolvedParameters =
                        ParameterResolution.resolveValueParameters(constructorContext, descriptor, valueParameters)
                    val declaredTypeParameters = ownerDescriptor.declaredTypeParameters()
                    // Each constructor type parameter must resolve; a null from the resolver fails
                    // with NullPointerException.
                    val typeParameters = javaConstructor.typeParameters.map {
                        (constructorContext.typeParameterResolver as TypeParameterResolverModel).resolveTypeParameter(it)!!
                    }
                    // The class's type parameters come first, then the constructor's own.
                    descriptor.initialize(
                        resolvedParameters.descriptors as List<*>,
                        VisibilityMapping.toDescriptorVisibility(CommonUtils.constructorVisibility(javaConstructor)),
                        declaredTypeParameters + typeParameters
                    )
                    // Declared Java constructors get unstable parameter names; whether names were
                    // synthesized comes from parameter resolution.
                    descriptor.setHasStableParameterNames(false)
                    descriptor.setHasSynthesizedParameterNames(resolvedParameters.hasSynthesizedNames)
                    // Every constructor built here returns the owner's default type.
                    descriptor.setReturnType(ownerDescriptor.defaultType())
                    result.add(descriptor)
                }
                val jClass = scope.jClass
                val emptyAnnotations = Registry.emptyAnnotations
                // For a record, a constructor is built from its record components, one parameter
                // per component at indices 0, 1 and so on in component order.
                if ((jClass as ReflectClassModel).isRecord()) {
                    val descriptor = JavaConstructorDescriptor.create(
                        ownerDescriptor,
                        emptyAnnotations,
                        true,
                        (components.sourceElementFactory as SourceElementFactory).sourceOf(jClass)
                    )
                    val recordComponents = jClass.recordComponents()
                    val parameters = ArrayList<ParameterDescriptorImpl>(recordComponents.size)
                    val attributes = TypeAttributesFactory.create(2, false, null, 2)
                    var index = 0
                    for (component in recordComponents) {
                        val parameterType =
                            (context.typeResolver as PaymentHub).transformJavaType(component.type(), attributes)
                        val name = component.name()
                        val source = (components.sourceElementFactory as SourceElementFactory).sourceOf(component)
                        parameters.add(
                            ParameterDescriptorImpl(
                                descriptor, null, index, emptyAnnotations, name, parameterType,
                                false, false, false, null, source
                            )
                        )
                        index++
                    }
                    descriptor.setHasSynthesizedParameterNames(false)
                    var visibility = ownerDescriptor.visibility
                    // A protected static owner gives the constructor PROTECTED_AND_PACKAGE
                    // visibility. Any other owner visibility is kept as is.
                    if (visibility == JavaVisibilities.PROTECTED_STATIC_VISIBILITY) {
                        visibility = JavaVisibilities.PROTECTED_AND_PACKAGE
                    }
                    descriptor.initializeWithVisibility(parameters, visibility)
                    descriptor.setHasStableParameterNames(false)
                    descriptor.setReturnType(ownerDescriptor.defaultType())
                    // The same JVM descriptor computation is used for the record constructor and
                    // each declared one, so they compare as strings. Example: a record with
                    // components (int, String) that declares a constructor with that descriptor
                    // keeps only the declared one.
                    val signature = Extensions.computeJvmDescriptor(descriptor, 2)
                    // Only add the record constructor when no declared one has the same signature
                    if (result.none { Extensions.computeJvmDescriptor(it, 2) == signature }) {
                        result.add(descriptor)
                    }
                }
                val outerContext = secondArg as ResolutionContext
                val outerComponents = outerContext.components
                // The synthetic parts provider may add to result in place, and its additions count
                // toward the emptiness check below.
                outerComponents.syntheticPartsProvider.generateConstructors(ownerDescriptor, result)
                val signatureEnhancement = outerComponents.signatureEnhancement
                // A default constructor is considered only when no declared, record or synthetic
                // constructor exists. Annotation types get one built from their methods; every
                // other class gets none, and the list stays empty.
                if (result.isEmpty()) {
                    val reflectClass = jClass as ReflectClassModel
                    val isAnnotation = reflectClass.isAnnotationType()
                    val defaultConstructor = if (!isAnnotation) {
                        null
                    } else {
                        val descriptor = JavaConstructorDescriptor.create(
                            ownerDescriptor,
                            emptyAnnotations,
                            true,
                            (components.sourceElementFactory as SourceElementFactory).sourceOf(jClass)
                        )
                        val parameters: List<ParameterDescriptorImpl> = if (isAnnotation) {
                            val methods = jClass.methods()
                            val annotationParameters = ArrayList<ParameterDescriptorImpl>(methods.size)
                            val attributes = TypeAttributesFactory.create(2, true, null, 2)
                            // Methods are split into those named DEFAULT_MEMBER_NAME and all
                            // others, keeping the others in their original order.
                            val (valueMethods, otherMethods) =
                                methods.partition { it.name() == AnnotationNames.DEFAULT_MEMBER_NAME }
                            val valueMethod = valueMethods.firstOrNull()
                            if (valueMethod != null) {
                                val returnType = valueMethod.returnType()
                                // An array-typed value member yields both the array type and its
                                // element type, passed on as the second type; any other type
                                // passes null instead.
                                val types: Pair<TypeTerm, TypeTerm?> = if (returnType is JavaArrayTypeModel) {
                                    val typeResolver = context.typeResolver as PaymentHub
                                    val arrayType = typeResolver.transformArrayType(returnType, attributes, true)
                                    val elementType = (context.typeResolver as PaymentHub).transformJavaType(
                                        (returnType as ReflectArrayTypeModel).componentType,
                                        attributes
                                    )
                                    Pair(arrayType, elementType)
                                } else {
                                    Pair(
                                        (context.typeResolver as PaymentHub).transformJavaType(returnType, attributes),
                                        null
                                    )
                                }
                                scope.addValueParameter(
                                    annotationParameters, descriptor, 0, valueMethod, types.first, types.second
                                )
                            }
                            // The "value" member, if any, always comes first
                            val offset = if (valueMethod != null) 1 else 0
                            // Example: with a value member and two others, the parameters get
                            // indices 0, 1 and 2; without one, the two others get 0 and 1.
                            var index = 0
                            for (method in otherMethods) {
                                scope.addValueParameter(
                                    annotationParameters,
                                    descriptor,
                                    index + offset,
                                    method,
                                    (context.typeResolver as PaymentHub).transformJavaType(method.returnType(), attributes),
                                    null
                                )
                                index++
                            }
                            annotationParameters
                        } else {
                            emptyList()
                        }
                        descriptor.setHasSynthesizedParameterNames(false)
                        var visibility = ownerDescriptor.visibility
                        if (visibility == JavaVisibilities.PROTECTED_STATIC_VISIBILITY) {
                            visibility = JavaVisibilities.PROTECTED_AND_PACKAGE
                        }
                        descriptor.initializeWithVisibility(parameters, visibility)
                        // Unlike declared and record constructors, this generated constructor
                        // marks its parameter names stable.
                        descriptor.setHasStableParameterNames(true)
                        descriptor.setReturnType(ownerDescriptor.defaultType())
                        descriptor
                    }
                    // listOfNotNull turns the no-constructor case into an empty list.
                    constructors = listOfNotNull(defaultConstructor)
                }
                // Signature enhancement runs with the outer context over the final list, and the
                // result is copied into a new list.
                return (signatureEnhancement as PayViewBinder).enhanceSignatures(outerContext, constructors).toList()
            }

            24 -> {
                // Type parameter annotations come from the deserialization scope's annotation
                // loader, decoded with that scope's name resolver.
                val scope = (firstArg as SlotHolder).b as DeserializationScope
                return (scope.components as DeserializationComponents).annotationLoader.loadTypeParameterAnnotations(
                    secondArg as TypeParameterProto,
                    scope.nameResolver
                )
            }

            25 -> {
                val deserializedClass = firstArg as DeserializedClassModel
                // Enum entry annotations are loaded for the class's container and copied into a
                // list.
                return (deserializedClass.context.components as DeserializationComponents).annotationLoader
                    .loadEnumEntryAnnotations(deserializedClass.container, secondArg as EnumEntryProto)
                    .toList()
            }

            26 -> {
                // compute() on the supertypes holder still runs before the exception below.
                val typeConstructor = firstArg as AbstractTypeConstructor
                (secondArg as SupertypesHolder).compute()
                // The receiver handed on here is always null, so this path fails
                throw NullPointerException("Parameter specified as non-null is null: parameter <this>")
            }

            else -> {
                // A null supertypes value counts as no supertypes and gives an empty list.
                val supertypes = (firstArg as RefinedConstructor).supertypes.value as List<UnwrappedType>?
                    ?: emptyList()
                val refiner = secondArg as TypeRefiner
                // Each supertype is refined on its own, keeping order.
                return supertypes.map { it.refine(refiner) }
            }
        }
    }

    /**
     * Encodes the body parameters, builds the URL from the factory's base URL, the request path
     * and the query, then sets headers and the method.
     */
    private fun buildRequest(requestFactory: RequestFactory, request: RequestInfo): Request {
        val encoding = request.encoding()
        val method = HttpMethod.of(request.method())
        val params = request.body()
        val jsonSerializer = requestFactory.jsonSerializer
        // encodingKind is 1-based: kind 1 selects the form or query branch, kind 2 the JSON
        // branch, and any other value throws NoWhenBranchMatchedException.
        val encodedParams = when ((encoding as RequestEncoding).encodingKind - 1) {
            0 -> {
                // Methods listed as bodyless carry the parameters in the query string and send no
                // body.
                if (method.name in HttpMethods.bodylessMethods) {
                    EncodedParams(ValueConversions.toPlain(params) as Map<String, *>, null)
                } else {
                    val formBuilder = FormBody.Builder()
                    val values = ValueConversions.toPlain(params) as Map<String, *>
                    // The TreeMap sorts fields by key, so b=2 and a=1 are sent as a=1&b=2; values
                    // that convert to null are left out.
                    for ((key, value) in TreeMap(values)) {
                        val text = Conversions.valueToString(value)
                        if (text != null) {
                            formBuilder.add(key, text)
                        }
                    }
                    EncodedParams(emptyMap<String, Any?>(), formBuilder.build())
                }
            }

            1 -> {
                val serialized = jsonSerializer.serialize(params)
                // A serialization failure is logged, and the request is still built, with an empty
                // JSON body.
                val json = if (serialized.isFailure()) {
                    val error = serialized.error
                    NullChecks.checkNotNull(error, "error")
                    ErrorLog.error("Error building JSON POST request body: " + error.message)
                    ""
                } else {
                    serialized.value as String
                }
                EncodedParams(emptyMap<String, Any?>(), RequestBody.create("application/json".toMediaType(), json))
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // The base URL is supplied afresh on each build; if it cannot become an HttpUrl, the !!
        // throws NullPointerException.
        val url = (requestFactory.baseUrl.invoke() as URL).toHttpUrlOrNull()!!
        // addPathSegments splits the request path on slashes and appends each segment to the base
        // URL's path.
        val urlBuilder = url.newBuilder().addPathSegments(request.url())
        val query = ValueConversions.toPlain(request.queryParams()) as Map<String, *>
        // Map plus lets encoded parameters win on a duplicate key; for example query a=1 and
        // encoded a=2 give a=2. Values that convert to null are skipped.
        for ((key, value) in query + encodedParams.queryParams) {
            val text = Conversions.valueToString(value)
            if (text != null) {
                urlBuilder.addQueryParameter(key, text)
            }
        }
        // Connection: keep-alive is always added.
        val requestBuilder = Request.Builder().url(urlBuilder.build())
            .addHeader("Connection", "keep-alive")
        val body = encodedParams.body
        if (body != null) {
            // Content-Type mirrors the body's media type, such as application/json for the JSON
            // branch.
            requestBuilder.addHeader("Content-Type", body.contentType().toString())
        }
        val headers = ValueConversions.toPlain(request.headers()) as Map<String, *>
        for ((key, value) in headers) {
            val text = Conversions.valueToString(value)
            if (text != null) {
                // header() replaces earlier values with the same name, so a caller-supplied
                // Content-Type or Connection header overrides the ones set above.
                requestBuilder.header(key, text)
            }
        }
        // The method is set last, with the same body that set Content-Type.
        requestBuilder.method(method.name, encodedParams.body)
        return requestBuilder.build()
    }

    /**
     * Case 8 runs a card binding query; case 9 checks an Oauth/Uid pair and wraps the outcome in a
     * task.
     */
    fun buildAuthorization(): BaseTask {
        when (caseIndex) {
            8 -> {
                val client = (firstArg as CardBindingOperation).verifyHolder.client
                val key = secondArg as String
                // The request carries the key and a fixed 0, and the reply is parsed with
                // ExtendedResponse.parser.
                val query = PurchaseRequest(key, 0)
                val handler = ResultMapper(ExtendedResponse.parser, 0)
                return client.execute(query, handler)
            }

            else -> {
                val oauth = firstArg as String?
                val uid = secondArg as String?
                val oauthMissing = SharedFunctions.isMissing(oauth)
                val uidMissing = SharedFunctions.isMissing(uid)
                // Outcomes: both missing gives neither value nor error; only Oauth missing gives
                // the Oauth error; only Uid missing gives the Uid error; both present gives
                // credentials. Both error cases are logged.
                val outcome = if (!oauthMissing || !uidMissing) {
                    if (oauthMissing && !uidMissing) {
                        val error = AuthorizationError("Mobile backend invalid authorization error: \"Oauth\" field is missing. Please, make sure that both \"Oauth\" & \"Uid\" values are provided.")
                        ErrorLog.error(error.description)
                        Outcome(null, error)
                    } else if (oauthMissing || !uidMissing) {
                        // Reached only when neither value is reported missing.
                        Outcome(AuthCredentials(oauth!!, uid!!), null)
                    } else {
                        val error = AuthorizationError("Mobile backend invalid authorization error: \"Uid\" field is missing. Please, make sure that both \"Oauth\" & \"Uid\" values are provided.")
                        ErrorLog.error(error.description)
                        Outcome(null, error)
                    }
                } else {
                    // Neither value is given: no authorization at all
                    Outcome(null, null)
                }
                // The outcome, whether credentials, an error or empty, is turned into a task.
                return TaskConversions.fromResult(outcome)
            }
        }
    }

    /**
     * Resolves exactly one function or constructor by name and JVM signature.
     */
    private fun findFunctionBySignature(function: ReflectedFunction, name: String): FunctionDescriptor {
        val container = function.container
        val signature = function.signature
        // <init> is the JVM name for constructors, so it selects the container's constructors
        // instead of functions with that name.
        val members: Iterable<*> = if (name == "<init>") {
            container.constructorDescriptors().toList()
        } else {
            container.functions(NameModel.identifier(name))
        }
        val matching = members.filter { SignatureMapper.of(it as FunctionDescriptor).asString() == signature }
        // Zero or several matches are both errors. The message lists every candidate, one per
        // line, or says no members found, e.g. Function 'foo' (JVM signature: ...) not resolved in
        // ...: no members found.
        if (matching.size != 1) {
            val allMembers = members.joinToString(separator = "\n", transform = OneArgLambda.renderFunction as (Any?) -> CharSequence)
            val message = StringBuilder("Function '").append(name).append("' (JVM signature: ").append(signature)
                .append(") not resolved in ").append(container).append(':')
                .append(if (allMembers.length == 0) " no members found" else "\n" + allMembers)
                .toString()
            throw ResolutionException(message, 2)
        }
        return matching.single() as FunctionDescriptor
    }

    private fun annotationToString(
        annotationClass: Class<*>,
        values: Map<*, *>
    ): Any {
        // Produces @, the canonical class name and the entries in parentheses separated by a comma
        // and space; an empty map still gives (). A local or anonymous class has no canonical name
        // and prints as null.
        return StringBuilder().apply {
            append('@')
            append(annotationClass.canonicalName)
            values.entries.joinTo(this, ", ", "(", ")", transform = AnnotationEntryFormat.INSTANCE)
        }.toString()
    }

    /**
     * Builds an abstract class inside the declaration that the container provider returns for the
     * factory's module, with Any as its only supertype.
     */
    private fun createCloneableClass(factory: CloneableFactory, storageManager: StorageManager): Any? {
        val module = factory.module
        val containingDeclaration = factory.containerProvider.invoke(module) as DeclarationDescriptor
        val descriptor = ClassDescriptorImpl(
            containingDeclaration,
            CloneableFactory.CLASS_NAME,
            Modality.ABSTRACT,
            2,
            listOf(module.builtIns().anyType()),
            storageManager
        )
        // The member scope is a CloneableScope over the new descriptor. It is given an empty
        // constructor set and a null primary constructor.
        descriptor.initialize(CloneableScope(storageManager, descriptor), emptySet<Any>(), null)
        return descriptor
    }

    /**
     * Creates a new lazy Java class for the same Java class and containing declaration, adding one
     * supertype. The context is rebuilt from a JavaComponents filled field by field from the
     * current one, keeping the type parameter resolver and default qualifiers.
     */
    private fun withAdditionalSupertype(descriptor: LazyJavaClass, additionalSupertype: ClassModel): Any {
        val context = descriptor.context as ResolutionContext
        val components = context.components
        val copiedComponents = JavaComponents(
            components.storageManager,
            components.finder,
            components.kotlinClassFinder,
            components.deserializedResolver,
            components.signaturePropagator,
            components.errorReporter,
            components.propertyInitializerEvaluator,
            components.samResolver,
            components.sourceElementFactory,
            components.moduleClassResolver,
            components.packagePartProvider,
            components.loopChecker,
            components.lookupTracker,
            components.module,
            components.reflectionTypes,
            components.qualifierResolver,
            components.signatureEnhancement,
            components.classesTracker,
            components.settings,
            components.typeChecker,
            components.enhancementState,
            components.moduleResolver
        )
        val copiedContext = ResolutionContext(
            copiedComponents,
            context.typeParameterResolver as TypeParameterResolverModel,
            context.defaultTypeQualifiers
        )
        val containingDeclaration = descriptor.containingDeclaration()
        return LazyJavaClass(copiedContext, containingDeclaration, descriptor.javaClass, additionalSupertype)
    }

    private fun cloneableType(customizer: BuiltInsCustomizer, storageManager: StorageManager): SimpleTypeTerm {
        // Looks up CloneableFactory.CLASS_ID in the settings module and its dependencies and
        // returns that class's default type.
        val module = customizer.settings().module
        return SharedFunctions.findClassAcrossDependencies(
            module,
            CloneableFactory.CLASS_ID,
            app.pay.PaymentHub(storageManager, customizer.settings().module)
        ).defaultType()
    }

    private fun createBuiltInsCustomizer(
        builtIns: JvmBuiltIns,
        storageManager: StorageManager
    ): BuiltInsCustomizer {
        // The customizer gets the built-ins module, the storage manager and settings built from
        // the same built-ins.
        val builtInsModule = builtIns.builtInsModule()
        return BuiltInsCustomizer(builtInsModule, storageManager, SettingsSupplier(builtIns, 22))
    }

    private fun getBuiltInType(context: ResolutionContext, reference: ClassReference): SimpleTypeTerm {
        // Looks up the class by its fully qualified name among the module's built-ins.
        val classDescriptor = context
            .module()
            .builtIns()
            .classByFqName(reference.fqName)
        return classDescriptor.defaultType()
    }

    private fun computeDefaultTypeQualifiers(context: ResolutionContext, owner: Annotated): TypeQualifiers? {
        // Reads the owner's annotations and hands them to the same qualifier lookup as the
        // overload below.
        return RuntimeChecks.qualifiersFor(context, owner.annotations)
    }

    private fun computeDefaultTypeQualifiers(context: ResolutionContext, annotations: Annotations): TypeQualifiers? {
        return RuntimeChecks.qualifiersFor(context, annotations)
    }

    private fun createPackageFragment(
        provider: PackageFragmentProvider,
        javaPackage: ReflectJavaPackage
    ): LazyPackageFragment {
        // The fragment reuses the provider's resolution context.
        return LazyPackageFragment(provider.context, javaPackage)
    }

    private fun refineLazyType(
        refiner: TypeRefiner,
        type: LazyType
    ): Any? {
        // Invoking the computation forces the lazy type; the result must be a TypeMarker or the
        // cast fails.
        return refiner.refineType(type.computation.invoke() as TypeMarker)
    }

    private fun knownClassNamesInPackage(
        context: ResolutionContext,
        packageScope: LazyPackageScope
    ): Any? {
        val finder = context.components.finder
        val packageFqName = packageScope.ownerPackage.fqName
        // The class finder knows no class names for any package
        return null
    }
}
