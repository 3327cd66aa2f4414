package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.IndiceCurvaConcentracionForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Accion asociada al método de gestión de datos
 * {@link IndiceCurvaConcentracionForm}
 */
public class IndiceCurvaConcentracionAccionPlugin extends AccionRennevan {

    public IndiceCurvaConcentracionAccionPlugin(Editor editor) {
        super(editor);
    }
    
    /**
     * The editor must be an RennevanForm, or the cast throws ClassCastException.
     */
    @Override
    public void crearDialogo() {
        dialog = new IndiceCurvaConcentracionForm((RennevanForm) editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return EvvoNorPlugin.tituloIndiceCurvaConcentracion;
    }
    
    /**
     * Runs the action with no editor. Casting null succeeds, so the form receives a null owner.
     */
    public static void main(String[] args) {
        new IndiceCurvaConcentracionAccionPlugin(null).ejecutar();
    }
}
