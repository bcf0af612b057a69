// Stand-in for the UI toolkit's printer utilities: prints a component on one page of a print job,
// inside the margins and scaled down to fit; a spread table prints all its rows.
package oracle.ewt.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.table.JTableHeader;

import oracle.ewt.grid.Grid;
import oracle.ewt.table.SpreadTable;

public final class PrinterUtils
{
    // The picture sent to the printer has this many dots per page unit (1/72 inch), for sharper
    // text than one dot per unit.
    private static final int _DOTS_PER_UNIT = 2;

    private PrinterUtils()
    {
    }

    // Asks the user for a print job titled title, prints the component on one page and ends the
    // job; nothing is printed if the user cancels. Margins are in inches. The three extras, which
    // the program passes as null, are not used.
    public static void print(Component component, Hashtable<?, ?> dictionary, boolean onePage,
                             Frame frame, String title, Object extra1, Object extra2,
                             Object extra3, double top, double left, double bottom, double right)
    {
        PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(frame, title, null);
        if (job == null)
        {
            return;
        }
        try
        {
            int resolution = job.getPageResolution();
            print(component, dictionary, onePage, job, extra1, extra2, extra3,
                  (int)(top * resolution), (int)(left * resolution),
                  (int)(bottom * resolution), (int)(right * resolution));
        }
        finally
        {
            job.end();
        }
    }

    // Prints the component on the next page of the job; margins are in page units. The whole
    // component goes on this one page whatever onePage says. A spread table is printed with all
    // its rows, below its column header when the dictionary's DISPLAY_COLUMN_HEADERS is TRUE.
    // The job is not ended. The three extras, which the program passes as null, are not used.
    public static void print(Component component, Hashtable<?, ?> dictionary, boolean onePage,
                             PrintJob job, Object extra1, Object extra2, Object extra3,
                             int top, int left, int bottom, int right)
    {
        boolean withHeader = dictionary != null
            && Boolean.TRUE.equals(dictionary.get(SpreadTable.DISPLAY_COLUMN_HEADERS));
        Component[] parts = layOut(component, withHeader);
        int width = 0;
        int height = 0;
        for (Component part : parts)
        {
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        Dimension page = job.getPageDimension();
        int areaWidth = page.width - left - right;
        int areaHeight = page.height - top - bottom;

        Graphics pageGraphics = job.getGraphics();
        try
        {
            if (width <= 0 || height <= 0 || areaWidth <= 0 || areaHeight <= 0)
            {
                return;
            }
            double scale = Math.min(1.0, Math.min((double)areaWidth / width,
                                                  (double)areaHeight / height));
            int printedWidth = (int)Math.ceil(width * scale);
            int printedHeight = (int)Math.ceil(height * scale);

            BufferedImage picture = new BufferedImage(printedWidth * _DOTS_PER_UNIT,
                                                      printedHeight * _DOTS_PER_UNIT,
                                                      BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = picture.createGraphics();
            graphics.setColor(Color.white);
            graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
            graphics.scale(scale * _DOTS_PER_UNIT, scale * _DOTS_PER_UNIT);
            int y = 0;
            for (Component part : parts)
            {
                Graphics partGraphics = graphics.create(0, y, part.getWidth(), part.getHeight());
                part.printAll(partGraphics);
                partGraphics.dispose();
                y += part.getHeight();
            }
            graphics.dispose();
            pageGraphics.drawImage(picture, left, top, printedWidth, printedHeight, null);
        }
        finally
        {
            // Disposing the page's graphics ends the page.
            pageGraphics.dispose();
        }
    }

    // Lays the component out at full size and returns the parts to print, top to bottom. The
    // component has been packed into a frame that is never shown.
    private static Component[] layOut(Component component, boolean withHeader)
    {
        if (component instanceof SpreadTable)
        {
            // The grid at its full size, not the part its scroll pane shows.
            Grid grid = ((SpreadTable)component).getGrid();
            grid.setSize(grid.getPreferredSize());
            grid.doLayout();
            if (!withHeader)
            {
                return new Component[] { grid };
            }
            JTableHeader header = grid.getTableHeader();
            header.setSize(grid.getWidth(), header.getPreferredSize().height);
            header.doLayout();
            return new Component[] { header, grid };
        }
        if (component.getWidth() <= 0 || component.getHeight() <= 0)
        {
            component.setSize(component.getPreferredSize());
        }
        component.doLayout();
        component.validate();
        return new Component[] { component };
    }
}
