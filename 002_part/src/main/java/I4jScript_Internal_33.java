/*
 * Uninstaller condition that checks whether a lock file exists at the given path under the .loadui
 * controller-cache directory and returns that answer.
 */
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.screens.UninstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;

public class I4jScript_Internal_33 extends Script {

    /**
     * File.exists returns false when the file or any parent directory is absent.
     */
    private boolean eval(UninstallerContext context, UninstallerScreen screen) throws Exception {return new File("${installer:sys.userHome}/.loadui/controller-cache/loadui.lock").exists();
    }

    protected Object evaluate(Object[] paramArgs) throws Exception {
        return PrimitiveWrapper.wrap(this.eval((UninstallerContext)paramArgs[0], (UninstallerScreen)paramArgs[1]));
    }
}
