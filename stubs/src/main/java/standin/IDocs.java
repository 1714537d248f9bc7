/*
 * Part of the SAP system stand-in (see SapSystem.java): the function modules of IDocs.
 */
package standin;

import com.sap.mw.jco.JCO;

class IDocs extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
    }

    void call(String name, JCO.Function function)
    {
    }
}
