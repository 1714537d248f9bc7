/*
 * Part of the SAP system stand-in (see SapSystem.java): the function modules of HelpValues.
 */
package standin;

import com.sap.mw.jco.JCO;

class HelpValues extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
    }

    void call(String name, JCO.Function function)
    {
    }
}
