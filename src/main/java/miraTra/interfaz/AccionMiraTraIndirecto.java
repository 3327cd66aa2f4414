package miraTra.interfaz;

import miraTra.formularios.MiraTraIndirectoForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

@SuppressWarnings("serial")
public class AccionMiraTraIndirecto extends AccionRennevan {

  public AccionMiraTraIndirecto(Editor editor) {
    super(editor);
  }

  /**
   * The editor must be an RennevanForm or the cast throws. The form is built and then shown.
   */
  public void crearDialogo() {
    dialog = new MiraTraIndirectoForm((RennevanForm) editor, true);
    dialog.setVisible(true);
  }

  public String getTitulo() {
    return PluginAjusteDeTasas.tituloMiraTraIndirecto;
  }
}
