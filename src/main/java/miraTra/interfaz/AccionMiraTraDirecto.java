package miraTra.interfaz;

import miraTra.formularios.MiraTraDirectoForm;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

@SuppressWarnings("serial")
public class AccionMiraTraDirecto extends AccionRennevan {

  public AccionMiraTraDirecto(Editor editor) {
    super(editor);

  }

  /**
   * The editor must be an RennevanForm or the cast throws. The form is built and then shown.
   */
  public void crearDialogo() {
    dialog = new MiraTraDirectoForm((RennevanForm) editor, true);
    dialog.setVisible(true);
  }

  public String getTitulo() {
    return PluginAjusteDeTasas.tituloMiraTraDirecto;
  }
}
