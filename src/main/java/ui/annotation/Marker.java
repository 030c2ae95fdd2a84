/*
 * Annotation without members or @Retention, so it defaults to class-file retention.
 */
package ui.annotation;

public @interface Marker {}
