/*
 * Groups static helpers and shared state in the companion of an abstract PropertyAnimationListener
 * whose onStart and onCancel do nothing. The helpers convert between dp and pixels from the
 * display density, post work to the main looper and cache the action bar height after the first
 * lookup. A reflection section turns Java classes into class literal ids and walks an annotation's
 * elements, passing each value to visitor callbacks by its runtime type and recursing into nested
 * annotations. The rest are fixed arrays of attribute ids.
 */
package utils

import ah.AnnotationArgumentVisitor
import ah.AnnotationVisitor
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.PropertyAnimationListener
import descriptors.CallableMemberDescriptor
import gg.FqNames
import gg.KotlinBuiltIns
import kotlinx.coroutines.internal.NamedSymbol
import mg.DeclarationDescriptorImpl
import mh.ClassLiteralValue
import rg.BuiltinSpecialProperties
import ru.cloudpayments.sdk.R
import task.MainThreadTask

abstract class AndroidUtils : PropertyAnimationListener {

    override fun onStart(view: View) {}

    override fun onCancel() {}

    companion object {

        @JvmField
        var cache: Cache? = null

        @JvmField
        var enabled = true

        /**
         * Volatile, so a write from one thread is seen by reads on other threads.
         */
        @Volatile
        @JvmField
        var initialized = false

        /**
         * -1 means not computed yet; getActionBarSize stores the first positive height it finds
         * here, and every later call reuses it whatever context it is given.
         */
        @JvmField
        var actionBarSize = -1

        @JvmField
        var cachedValue = -1

        @JvmField
        val CLOSED_EMPTY = NamedSymbol("CLOSED_EMPTY")

        @JvmStatic
        fun runOnMainThread(runnable: MainThreadTask) {
            // On the main thread the task goes to the front of the queue, so it runs once the
            // current message finishes but before anything already queued; from another thread it
            // is appended. In both cases it runs later, never inside this call.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).postAtFrontOfQueue(runnable)
            } else {
                Handler(Looper.getMainLooper()).post(runnable)
            }
        }

        @JvmStatic
        fun dpToPixels(context: Context, dp: Int): Int {
            // Only positive values are scaled, by densityDpi / 160, and then truncated; zero and
            // negative dp come back unchanged. Example: 10 dp at 420 dpi is 10 × 2.625 = 26.25,
            // returned as 26.
            return if (dp > 0) {
                (dp * (context.resources.displayMetrics.densityDpi / 160.0f)).toInt()
            } else {
                dp
            }
        }

        @JvmStatic
        fun pxToDp(context: Context, px: Float): Float {
            // Inverse of dpToPx, with no rounding and no sign check. Example: 168 px at 480 dpi
            // gives 56.0 dp.
            return px / (context.resources.displayMetrics.densityDpi / 160.0f)
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float {
            return dp * (context.resources.displayMetrics.densityDpi / 160.0f)
        }

        @JvmStatic
        fun getActionBarSize(context: Context): Int {
            // The cache is used only when positive, so the starting -1 triggers a lookup.
            return actionBarSize.takeIf { it > 0 } ?: run {
                val resources = context.resources

                // getIdentifier returns 0 when the platform has no dimen by that name, and then 56
                // dp converted by dpToPixels is used instead; at 480 dpi that fallback is 168 px.
                actionBarSize = (resources
                    .getIdentifier(
                        "action_bar_size",
                        "dimen",
                        "android"
                    ).takeIf { it > 0 }
                    ?.let { resId ->

                        resources.getDimensionPixelSize(resId)

                    } ?: dpToPixels(context, 56))

                actionBarSize
            }
        }

        @JvmStatic
        fun getActionBarSizeDp(activity: Activity): Int {
            // Converts the pixel height back to dp and truncates it; at 420 dpi a 147 px height
            // gives 56 dp.
            return pxToDp(activity, getActionBarSize(activity).toFloat()).toInt()
        }

        @JvmStatic
        fun toClassId(clazz: Class<*>): ClassLiteralValue {
            var currentClass = clazz
            var arrayNestedness = 0

            // Strips every array level and counts them until the element class remains. Example:
            // String[][] leaves String with nestedness 2.
            while (currentClass.isArray) {
                arrayNestedness++
                val componentClass = currentClass.componentType

                currentClass = componentClass
            }

            if (currentClass.isPrimitive) {
                // void becomes the top-level id of the unit name; Java has no void arrays, so
                // nestedness is always 0 on this path.
                return if (currentClass == java.lang.Void.TYPE) {
                    val unitFqName = FqNames.unit.toSafe()
                    ClassLiteralValue(hh.ClassId.topLevel(unitFqName), arrayNestedness)
                } else {
                    val primitiveType = ph.JvmPrimitiveType.get(currentClass.name).primitiveType

                    // For a primitive array, one level of nesting is folded into the id taken from
                    // primitiveType.arrayTypeFqName. For example, int[][] yields nestedness 1.
                    if (arrayNestedness > 0) {
                        ClassLiteralValue(hh.ClassId.topLevel(primitiveType.arrayTypeFqName.value), arrayNestedness - 1)
                    } else {
                        ClassLiteralValue(hh.ClassId.topLevel(primitiveType.typeFqName.value), arrayNestedness)
                    }
                }
            } else {
                // Non-primitive classes take their reflected id, which is replaced by the Kotlin
                // id when mapJavaToKotlin returns one.
                val classId = pg.ReflectClassUtil.getClassId(currentClass)

                val kotlinClassId = ig.JavaToKotlinClassMap.mapJavaToKotlin(classId.asSingleFqName())
                    ?: classId

                return ClassLiteralValue(kotlinClassId, arrayNestedness)
            }
        }

        // True when the descriptor's name and fully qualified name are in the special sets,
        // or when a builtin descriptor overrides one that is.
        @JvmStatic
        fun isSpecialBuiltinProperty(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            // The descriptor must be a DeclarationDescriptorImpl, or this cast throws
            // ClassCastException.
            if (!BuiltinSpecialProperties.SPECIAL_SHORT_NAMES.contains((callableMemberDescriptor as DeclarationDescriptorImpl).name)) {
                return false
            }
            // A short-name match alone is not enough: the fully qualified name must also be in the
            // set and there must be no value parameters, or else only the builtin-override path
            // below can return true.
            if (oh.DescriptorUtils.getFqNameSafe(callableMemberDescriptor) !in BuiltinSpecialProperties.SPECIAL_FQ_NAMES || callableMemberDescriptor.valueParameters.isNotEmpty()) {
                if (!KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) {
                    return false
                }
                // The result is true when any overridden descriptor qualifies, checked
                // recursively.
                return callableMemberDescriptor.overriddenDescriptors.any { isSpecialBuiltinProperty(it) }
            }
            return true
        }

        @JvmStatic
        fun loadAnnotationArguments(
            visitor: AnnotationArgumentVisitor,
            annotation: Annotation,
            annotationClass: Class<out Annotation>
        ) {
            // Each declared method of an annotation type is one of its elements, and invoking it
            // on the instance yields that element's value.
            for (method in annotationClass.declaredMethods) {
                val value = try {
                    // A null result throws NullPointerException here, while an
                    // IllegalAccessException skips just this element.
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }

                val name = hh.Name.identifier(method.name)
                val valueClass: Class<*> = value.javaClass

                // Dispatch goes by the value's runtime class: an exact Class match first, then the
                // simple-visit types, then enums, nested annotations and arrays; anything else
                // throws.
                when (valueClass) {
                    Class::class.java -> {
                        visitor.visitClassLiteral(name, toClassId(value as Class<*>))
                    }

                    in og.ReflectClassStructure.TYPES_ELIGIBLE_FOR_SIMPLE_VISIT -> {
                        visitor.visit(value, name)
                    }

                    else -> when {
                        Enum::class.java.isAssignableFrom(valueClass) -> {
                            // An enum constant with its own body is an instance of an anonymous
                            // subclass whose isEnum is false, so its enclosing enum class is used
                            // instead.
                            val enumKind = if (valueClass.isEnum) {
                                valueClass
                            } else {
                                (valueClass.enclosingClass)
                            }

                            visitor.visitEnum(
                                name,
                                pg.ReflectClassUtil.getClassId(enumKind),
                                hh.Name.identifier((value as Enum<*>).name)
                            )
                        }

                        Annotation::class.java.isAssignableFrom(valueClass) -> {
                            // A runtime annotation instance is a proxy object, so its annotation
                            // type is read from the first interface it implements.
                            val nestedClass = valueClass.interfaces.first() as Class<out Annotation>

                            // A null visitor from visitAnnotation skips this element; otherwise
                            // the recursive call walks the nested annotation and ends that visitor
                            // itself.
                            loadAnnotationArguments(
                                visitor.visitAnnotation(pg.ReflectClassUtil.getClassId(nestedClass), name) ?: continue,
                                value as Annotation,
                                nestedClass
                            )
                        }

                        valueClass.isArray -> {
                            // A null from visitArray skips the whole element, visitEnd included.
                            val annotationArrayArgumentVisitor =
                                visitor.visitArray(name) ?: continue

                            val elementType = valueClass.componentType

                            when {
                                elementType.isEnum -> {
                                    val enumClassId = pg.ReflectClassUtil.getClassId(elementType)
                                    for (entry in (value as Array<*>)) {
                                        annotationArrayArgumentVisitor.visitEnum(
                                            enumClassId,
                                            hh.Name.identifier((entry as Enum<*>).name)
                                        )
                                    }
                                }

                                elementType == Class::class.java -> for (clazz in (value as Array<*>)) {
                                    annotationArrayArgumentVisitor.visitClassLiteral(
                                        toClassId(clazz as Class<*>)
                                    )
                                }

                                // Here continue skips only the current item when its nested
                                // visitor is null, and the loop goes on with the next item.
                                Annotation::class.java.isAssignableFrom(elementType) -> for (annotation2 in (value as Array<*>)) {
                                    loadAnnotationArguments(
                                        annotationArrayArgumentVisitor.visitAnnotation(pg.ReflectClassUtil.getClassId(elementType)) ?: continue,
                                        annotation2 as Annotation,
                                        elementType as Class<out Annotation>
                                    )
                                }

                                else -> for (item in (value as Array<*>)) {
                                    annotationArrayArgumentVisitor.visit(item)
                                }
                            }

                            // Closes the array visitor after all items, whatever their element
                            // type.
                            annotationArrayArgumentVisitor.visitEnd()
                        }

                        else -> {
                            throw UnsupportedOperationException("Unsupported annotation argument value (${valueClass}): $value")
                        }
                    }
                }
            }

            // Reached only if no element throws; this method calls visitEnd on the visitor it was
            // given once, after all elements.
            visitor.visitEnd()
        }

        @JvmStatic
        fun loadClassAnnotations(klass: Class<*>, visitor: AnnotationVisitor) {
            // declaredAnnotations holds only annotations written on klass itself, not inherited
            // ones; annotations the visitor declines with null are skipped.
            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java

                val argumentVisitor = visitor.visitAnnotation(
                    pg.ReflectClassUtil.getClassId(annotationClass),
                    og.ReflectAnnotationSource(annotation)
                ) ?: continue

                loadAnnotationArguments(argumentVisitor, annotation, annotationClass)
            }

            // Sent even when the class has no annotations.
            visitor.visitEnd()
        }

        /**
         * Each of these attribute-id arrays mixes platform android.R.attr ids with ids of the same
         * names from the imported R class, and preferenceAttrs also takes three ids from another
         * package's R class. Any code that reads values by position depends on the current order.
         */
        @JvmField
        val summaryAttrs = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn
        )

        @JvmField
        val dialogPreferenceAttrs = intArrayOf(
            android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon, android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout, R.attr.dialogIcon, R.attr.dialogLayout, R.attr.dialogMessage, R.attr.dialogTitle, R.attr.negativeButtonText, R.attr.positiveButtonText
        )

        @JvmField
        val simpleSummaryProviderAttrs = intArrayOf(
            R.attr.useSimpleSummaryProvider
        )

        @JvmField
        val listPreferenceAttrs = intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries, R.attr.entryValues, R.attr.useSimpleSummaryProvider
        )

        @JvmField
        val entryAttrs = intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries, R.attr.entryValues
        )

        @JvmField
        val preferenceAttrs = intArrayOf(
            android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment, android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, R.attr.allowDividerAbove, R.attr.allowDividerBelow, R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying, R.attr.enabled, R.attr.fragment, com.horcrux.svg.R.attr.icon, R.attr.iconSpaceReserved, R.attr.isPreferenceVisible, R.attr.key, com.horcrux.svg.R.attr.layout, R.attr.order, R.attr.persistent, R.attr.selectable, R.attr.shouldDisableView, R.attr.singleLineTitle, R.attr.summary, com.horcrux.svg.R.attr.title, R.attr.widgetLayout
        )

        @JvmField
        val preferenceGroupAttrs = intArrayOf(
            android.R.attr.orderingFromXml, R.attr.initialExpandedChildrenCount, R.attr.orderingFromXml
        )

        @JvmField
        val sizeAttrs = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, R.attr.maxHeight, R.attr.maxWidth
        )

        @JvmField
        val seekBarPreferenceAttrs = intArrayOf(
            android.R.attr.layout, android.R.attr.max, R.attr.adjustable, R.attr.min, R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously
        )

        @JvmField
        val switchPreferenceAttrs = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn
        )

        /**
         * Same ids in the same order as switchPreferenceAttrs.
         */
        @JvmField
        val twoStatePreferenceAttrs = intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff, R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn
        )
    }
}
