/* Stand-in for the studio's assistant framework: the host's type, with only the members this plug-in calls. */
package org.talend.studio.ai.assistant.extension.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a tool parameter that the assistant fills itself: with no value the task session, otherwise
 * the runtime list of that name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface AssistantRuntime {

    String value() default "";
}
