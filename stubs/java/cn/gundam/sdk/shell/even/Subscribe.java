// Stand-in for the UC (Aligames) SDK's @Subscribe: marks the receiver method for one event id.
package cn.gundam.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
