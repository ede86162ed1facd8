/*
 * Condition script that passes only when the installer runs interactively, returning the negation
 * of the context's unattended flag.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_31 extends Script {

    /**
     * In unattended mode this yields false, so the guarded step is skipped there.
     */
    private boolean eval(InstallerContext context, InstallAction action) throws Exception {return !context.isUnattended();
    }

    protected Object evaluate(Object[] paramArgs) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)paramArgs[0], (InstallAction)paramArgs[1]));
    }
}
