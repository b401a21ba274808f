/*
 * Stateless static helpers for errors, locale and reflection. They turn any throwable into a
 * PromiseException, read a context's leading locale, and map Java properties and constructors to
 * getter presence and Visibility.
 */
package com.bumptech.glide;

import android.content.Context;
import app.reflect.runtime.ReflectConstructorModel;
import androidx.core.os.ConfigurationCompat;
import descriptors.PropertyDescriptor;
import java.lang.reflect.Modifier;
import java.util.Locale;
import net.norsarix.PromiseException;
import net.norsarix.WrappedException;
import visibility.Visibilities;
import visibility.Visibility;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Keeps a PromiseException as it is and wraps any other throwable in one.
     */
    public static PromiseException asPromiseException(Throwable t) {
        // A PromiseException passes through untouched, so repeated calls never wrap it twice.
        if (t instanceof PromiseException) {
            return (PromiseException) t;
        }
        // A null message falls back to toString, so a bare NullPointerException gives
        // "java.lang.NullPointerException"; the original is kept as the cause.
        String message = t.getMessage();
        return new WrappedException(message != null ? message : t.toString(), t);
    }

    /**
     * The first locale of the context's current configuration.
     */
    public static Locale primaryLocale(Context context) {
        // The configuration lists locales in the user's order of preference, so index 0 is the
        // first choice.
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }

    /** Whether the property is a Java field, which has no getter. */
    public static boolean isJavaField(PropertyDescriptor property) {
        return property.getGetter() == null;
    }

    /**
     * The visibility a Java constructor's modifiers give it; a protected static one is
     * PROTECTED_STATIC, one without modifier PACKAGE.
     */
    public static Visibility constructorVisibility(ReflectConstructorModel constructor) {
        int modifiers = constructor.getMember().getModifiers();
        // Public and private are tested first, then protected is split by static. For example,
        // protected static gives PROTECTED_STATIC, and a constructor with none of the three gives
        // PACKAGE.
        if (Modifier.isPublic(modifiers)) {
            return Visibilities.PUBLIC;
        }
        if (Modifier.isPrivate(modifiers)) {
            return Visibilities.PRIVATE;
        }
        if (Modifier.isProtected(modifiers)) {
            return Modifier.isStatic(modifiers) ? Visibilities.PROTECTED_STATIC : Visibilities.PROTECTED;
        }
        return Visibilities.PACKAGE;
    }
}
