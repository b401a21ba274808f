package app.reflect.lazyjava

import app.reflect.context.ResolutionContext
import app.reflect.descriptors.ClassModel
import app.reflect.runtime.ReflectClassModel
import pg.ClassElement
import vg.ClassMemberScope

/**
 * The member scope of a Java class read by reflection, with the context its members are resolved
 * in and the descriptor that owns them.
 */
class LazyClassMemberScope(
    @JvmField val context: ResolutionContext,
    @JvmField val ownerDescriptor: ClassModel,
    @JvmField val jClass: ReflectClassModel,
) : ClassMemberScope(ownerDescriptor, ClassElement(jClass.klass))
