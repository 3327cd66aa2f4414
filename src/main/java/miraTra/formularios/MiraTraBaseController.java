/*
 * Abstract base for the plugin's controllers; it gives subclasses the plugin's resource bundle and
 * a missing-value check.
 */
package miraTra.formularios;

import miraTra.peldetro.AjusteDeTasasBundle;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import java.awt.Frame;
import java.util.ResourceBundle;

public abstract class MiraTraBaseController extends PluginController {

  protected ResourceBundle bundle = AjusteDeTasasBundle.getBundle();

  public MiraTraBaseController(PluginForm formVista, Frame formVistaParent) {
    super(formVista, formVistaParent);
  }


  /**
   * The null test comes first so Double.isNaN never unboxes a null, which would throw.
   */
  protected boolean esDobleNulo(Double valor) {
    return null == valor || Double.isNaN(valor);
  }

}
