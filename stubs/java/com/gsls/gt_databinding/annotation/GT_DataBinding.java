/* Stand-in for the GT data-binding annotation, written for this app from its callers. */
package com.gsls.gt_databinding.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class for binding generation. The generated classes are already in the sources, so the
 * annotation only has to compile.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface GT_DataBinding {
    String setBindingType();

    String setLayout();
}
