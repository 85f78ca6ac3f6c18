/*
 * RUNTIME retention is required because the aspect finds the annotation through reflection on the
 * method signature; with a shorter retention nothing would be found.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that runs only for a logged-in user. LoginCheckAspect reads it at run time through
 * the join point's method signature; userDefine is handed to LoginManager.onLoginRequired when the
 * user is not logged in (1 shows the login prompt).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LoginRequired {
    /**
     * Methods that give no value get 0.
     */
    int userDefine() default 0;
}
