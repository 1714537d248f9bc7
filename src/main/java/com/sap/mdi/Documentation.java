package com.sap.mdi;

/**
 * Implementation of the <code>Documentation</code> class: the text lines of the documentation of
 * an object, and the links found in them.
 */

public final class Documentation
{
    String[] lines;
    DocuLinks links = new DocuLinks();


    /**
     * Each <code>&lt;DS:TYPE.NAME&gt;text&lt;/&gt;</code> in a line gives a link to the
     * documentation of type TYPE and name NAME. A link whose text goes on in the next line takes
     * that line's text up to its first <code>&lt;/&gt;</code> too, after one blank.
     */
    Documentation(String[] lines)
    {
        this.lines = lines;

        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];
            int start = line.indexOf("<DS:");

            while (start != -1 && line.indexOf('>', start) != -1)
            {
                int close = line.indexOf('>', start);
                int end = line.indexOf("</>", close);
                String nextPart = "";

                if (end == -1)
                {
                    end = line.length();
                    if (i + 1 < lines.length && lines[i + 1].indexOf("</>") != -1)
                    {
                        nextPart = " " + lines[i + 1].substring(0, lines[i + 1].indexOf("</>"));
                    }
                }

                String target = line.substring(start + 4, close);
                int dot = target.indexOf('.');
                links.add(new DocuLink(target.substring(0, Math.max(dot, 0)),
                                       target.substring(dot + 1),
                                       line.substring(close + 1, end) + nextPart));
                start = line.indexOf("<DS:", end);
            }
        }
    }


    /**
     * Returns the text lines of this documentation, with their links as the system writes them.
     *
     * @return The text lines.
     */

    public String[] getLines()
    {
        return lines;
    }


    /**
     * Returns the links found in the text lines, in the order of the text.
     *
     * @return The links of this documentation.
     */

    public DocuLinks getLinks()
    {
        return links;
    }
}
