/*
 * Holds one run's comment in an editable text area; any text change marks that run modified, which
 * RIWindow.runSelectionChanged checks before it saves the text read back through
 * RITab.getRunComment.
 */
package oracle.de.ui.runinformation;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.de.backend.runinformation.RIObjectRun;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class	RITextRunComment
	extends		LWTextArea
	implements	TextListener
{
   RITab			_Host;
   RIObjectRun		_ds;

   RITextRunComment(RITab Host)
   {
      this.setHost(Host);
      this.setDataSource(null);
   }
   
   protected void setHost(RITab Host)
   {
      _Host=Host;
   }
   
   protected void setDataSource(RIObjectRun ds)
   {
      _ds=ds;
   }
   
   protected int poppulate()
   {
      if (_ds != null)
      {
         this.setText(_ds.getRunComment());
         // Removed first, so each load leaves this listener registered once.
         this.removeTextListener(this);
         this.addTextListener(this);
      }

      return 0;
   }
   
   public String getPrintableContent()
   {
      return this.getText();
   }
   
   public void textValueChanged(TextEvent e)
   {
	   // The listener is only added in poppulate once _ds is non-null, so the first event arrives
	   // after a run is loaded.
	   _ds.setModified(true);
   }
}
