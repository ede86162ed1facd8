/*
 * Validates port text from a form component. Null or blank text passes. A parsable integer from 0
 * to 65535 passes. Anything else shows one shared error message and returns false.
 */
import com.install4j.api.Util;
import com.install4j.api.context.Context;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_24 extends Script {

    private boolean eval(Context context, FormComponent component, FormEnvironment environment, String portNumberStr) throws Exception {try {
        // Blank input counts as valid, for example "   " trims to length zero and returns true
        // without parsing.
        if (portNumberStr == null || portNumberStr.trim().length() == 0)
            return true;

        // parseInt does not trim, so " 80" throws here and is rejected even though it looks
        // numeric.
        int portNumber = Integer.parseInt(portNumberStr);
        // 65535 passes and 65536 fails.
        if (portNumber < 0 || portNumber >= 65536) {
            Util.showErrorMessage("Port must be an integer between 0 and 65535!");
            return false;
        }
    } catch (Exception e) {
        Util.showErrorMessage("Port must be an integer between 0 and 65535!");
        return false;
    }

    return true;
    }

    protected Object evaluate(Object[] paramArgs) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((Context)paramArgs[0], (FormComponent)paramArgs[1], (FormEnvironment)paramArgs[2], (String)paramArgs[3]));
    }
}
