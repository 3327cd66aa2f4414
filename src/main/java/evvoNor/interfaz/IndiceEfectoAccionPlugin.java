package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.IndiceEfectoForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Accion asociada al método de gestión de datos
 * {@link IndiceEfectoForm}
 */
public class IndiceEfectoAccionPlugin extends AccionRennevan {

    public IndiceEfectoAccionPlugin(Editor editor) {
        super(editor);
    }
    
    /**
     * The editor must be an RennevanForm, or the cast throws ClassCastException.
     */
    @Override
    public void crearDialogo() {
        dialog = new IndiceEfectoForm((RennevanForm) editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return EvvoNorPlugin.tituloIndiceEfecto;
    }
    
    /**
     * Runs the action with no editor, so the form receives a null owner.
     */
    public static void main(String[] args) {
        new IndiceEfectoAccionPlugin(null).ejecutar();
    }
}
