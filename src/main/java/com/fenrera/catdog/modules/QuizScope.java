/*
 * Scope annotation: bindings marked with it keep one instance per scoped component.
 */
package com.fenrera.catdog.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface QuizScope {
}
