/*
 * Part of the SAP system stand-in (see SapSystem.java): the function modules of FunctionLibrary.
 */
package standin;

import com.sap.mw.jco.JCO;

class FunctionLibrary extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
    }

    void call(String name, JCO.Function function)
    {
    }
}
