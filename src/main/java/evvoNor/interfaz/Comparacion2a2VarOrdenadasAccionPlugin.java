package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.Comparacion2a2VarOrdenadasForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Accion asociada al método de gestión de datos
 * {@link Comparacion2a2VarOrdenadasForm}
 */
public class Comparacion2a2VarOrdenadasAccionPlugin extends AccionRennevan {

    public Comparacion2a2VarOrdenadasAccionPlugin(Editor editor) {
        super(editor);
    }
   
    /**
     * The editor must be an RennevanForm, or the cast throws ClassCastException.
     */
    @Override
    public void crearDialogo() {
        dialog = new Comparacion2a2VarOrdenadasForm((RennevanForm) editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return EvvoNorPlugin.tituloIndicesComp2a2VarOrdenadas;
    }
    
    /**
     * Runs the action with no editor. Casting null succeeds, so the form receives a null owner.
     */
    public static void main(String[] args) {
        new Comparacion2a2VarOrdenadasAccionPlugin(null).ejecutar();
    }
}
