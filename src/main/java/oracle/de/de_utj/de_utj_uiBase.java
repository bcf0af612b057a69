package oracle.de.de_utj;

import oracle.ewt.lwAWT.BufferedPanel;

//
// This is a abstract class which will be
// extened to view by any UI
//

public abstract class de_utj_uiBase extends de_utjLink {

  // panel
  BufferedPanel _panel = null;

  /**
   * createPanel runs here, before any subclass field initializers, so it must not depend on them.
   */
  public de_utj_uiBase() {
    _panel = createPanel();
  }

  public BufferedPanel getPanel()
  {
    return _panel;
  }

  protected abstract BufferedPanel createPanel();
}
