/*
 * Condition script that answers true only when the installer context returns null for the variable
 * sys.responseFile.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_23 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {return context.getVariable("sys.responseFile") == null;
    }

    protected Object evaluate(Object[] paramArgs) throws Exception {
        // The arguments are fixed by position, context first and action second; PrimitiveWrapper
        // boxes the boolean for the runtime.
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)paramArgs[0], (InstallAction)paramArgs[1]));
    }
}
