/*
 * Condition script fixed at false for every input; the context and action are cast from the
 * argument array only so that eval can be called.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_32 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {return false;
    }

    protected Object evaluate(Object[] paramArgs) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)paramArgs[0], (InstallAction)paramArgs[1]));
    }
}
