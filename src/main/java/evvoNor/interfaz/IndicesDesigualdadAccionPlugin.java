package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.IndicesDesigualdadForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Accion asociada al método de gestión de datos
 * {@link IndicesDesigualdadForm}
 */
public class IndicesDesigualdadAccionPlugin extends AccionRennevan {

    public IndicesDesigualdadAccionPlugin(Editor editor) {
        super(editor);
    }
   
    /**
     * The editor must be an RennevanForm, or the cast throws ClassCastException.
     */
    @Override
    public void crearDialogo() {
        dialog = new IndicesDesigualdadForm((RennevanForm) editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return EvvoNorPlugin.tituloIndicesDesigualdad;
    }
    
    /**
     * Runs the action with no editor. Casting null succeeds, so the form receives a null owner.
     */
    public static void main(String[] args) {
        new IndicesDesigualdadAccionPlugin(null).ejecutar();
    }
}
