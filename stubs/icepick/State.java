// Stand-in for icepick (frankiesardo:icepick), which no registry here serves: the annotation
// that marks a field kept across recreation by the generated *$$Icepick class.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
