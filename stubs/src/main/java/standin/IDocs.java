/*
 * Part of the SAP system stand-in (see SapSystem.java): the IDoc type function module. The
 * segments of an IDoc type come from IDOCSYN (IDOCTYP, SEGTYP), those of an extension from CIMSYN
 * (CIMTYP, SEGTYP), in the order of their rows. Segments are dictionary structures: their texts
 * come from DD02V, their fields from DFIES and the fixed values of a field from DD07V by its
 * domain.
 */
package standin;

import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.List;

class IDocs extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
        system.declare("IDOCTYPE_READ_COMPLETE", "PI_IDOCTYP PI_CIMTYP", "",
                       "PT_SEGMENTS[SEGMENTTYP,DESCRP] PT_FIELDS[SEGMENTTYP,FIELDNAME,DESCRP]"
                       + " PT_FVALUES[SEGMENTTYP,FIELDNAME,FLDVALUE,DESCRP]", this);
    }

    /**
     * Answers IDOCTYPE_READ_COMPLETE: the segments of the IDoc type, followed by those of the
     * extension where one is given, with their fields and the fields' fixed values.
     */
    void call(String name, JCO.Function function)
    {
        List segments = segments("IDOCSYN", "IDOCTYP", input(function, "PI_IDOCTYP"));
        String extension = input(function, "PI_CIMTYP");
        if(extension.length() > 0)
            segments.addAll(segments("CIMSYN", "CIMTYP", extension));
        JCO.ParameterList tables = function.getTableParameterList();
        JCO.Table segmentTable = tables.getTable("PT_SEGMENTS");
        JCO.Table fieldTable = tables.getTable("PT_FIELDS");
        JCO.Table valueTable = tables.getTable("PT_FVALUES");
        for(int i = 0; i < segments.size(); i++)
        {
            String segment = value((HashMap) segments.get(i), "SEGTYP");
            HashMap text = first("DD02V", "TABNAME", segment);
            segmentTable.appendRow();
            segmentTable.setValue(segment, "SEGMENTTYP");
            segmentTable.setValue(text == null ? "" : value(text, "SHORTTEXT"), "DESCRP");
            List fields = system.select("DFIES", "TABNAME", segment);
            for(int j = 0; j < fields.size(); j++)
            {
                HashMap field = (HashMap) fields.get(j);
                fieldTable.appendRow();
                fieldTable.setValue(segment, "SEGMENTTYP");
                fieldTable.setValue(value(field, "FIELDNAME"), "FIELDNAME");
                fieldTable.setValue(value(field, "FIELDTEXT"), "DESCRP");
                List values = system.select("DD07V", "DOMNAME", value(field, "DOMNAME"));
                for(int k = 0; k < values.size(); k++)
                {
                    valueTable.appendRow();
                    valueTable.setValue(segment, "SEGMENTTYP");
                    valueTable.setValue(value(field, "FIELDNAME"), "FIELDNAME");
                    valueTable.setValue(value((HashMap) values.get(k), "DOMVALUE_L"), "FLDVALUE");
                    valueTable.setValue(value((HashMap) values.get(k), "DDTEXT"), "DESCRP");
                }
            }
        }
    }

    /**
     * Returns the segment rows of an IDoc type or extension; raises OBJECT_UNKNOWN where it has
     * none.
     */
    private List segments(String table, String column, String type)
    {
        List rows = system.select(table, column, type);
        if(rows.isEmpty())
            throw raise("OBJECT_UNKNOWN");
        return rows;
    }
}
