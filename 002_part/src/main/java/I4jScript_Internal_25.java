/*
 * Condition script whose answer is fixed at true whatever context or action is supplied; evaluate
 * unpacks both arguments by position and boxes the result.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_25 extends Script {

    private boolean eval(InstallerContext context, InstallAction action) throws Exception {return true;
    }

    protected Object evaluate(Object[] paramArgs) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((InstallerContext)paramArgs[0], (InstallAction)paramArgs[1]));
    }
}
