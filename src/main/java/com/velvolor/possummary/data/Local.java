/*
 * Qualifier annotation, kept at runtime, that marks the local variant of an injected binding.
 */
package com.velvolor.possummary.data;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Local {
}
