package herramientas.interfaz;

import rennevan.formularios.RennevanForm;

import herramientas.formularios.OpcionesGraficasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Implementación de la clase <code>AccionRennevan</code> para las opciones de la
 * pantalla de graficos y tablas (<code>OpcionesGraficasForm</code>).
 *
 */
public class OpcionesGraficasAccionPlugin extends AccionRennevan {

  /**
   * Crea un objeto del tipo <code>OpcionesGraficasAccionPlugin</code>.
   *
   * @param editor
   *          Editor de los datos para poder acceder a las variables del Rennevan.
   */
  public OpcionesGraficasAccionPlugin(Editor editor) {
    super(editor);
  }

  @Override
  public void crearDialogo() {
    // The editor is cast to RennevanForm, so an Editor of any other type fails here with a
    // ClassCastException.
    dialog = new OpcionesGraficasForm((RennevanForm) editor, true);
    dialog.setVisible(true);
  }

  @Override
  public String getTitulo() {
    // Reading this field loads OpcionesGraficasPlugin, whose static initializer fetches the bundle
    // and looks up the title key.
    return OpcionesGraficasPlugin.tituloOpcionesGraficas;
  }
}
