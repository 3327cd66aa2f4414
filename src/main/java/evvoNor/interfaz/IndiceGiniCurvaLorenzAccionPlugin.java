package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.IndiceGiniCurvaLorenzForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Accion asociada al método de gestión de datos
 * {@link IndiceGiniCurvaLorenzForm}
 */
public class IndiceGiniCurvaLorenzAccionPlugin extends AccionRennevan {

    public IndiceGiniCurvaLorenzAccionPlugin(Editor editor) {
        super(editor);
    }

    /**
     * The editor must be an RennevanForm, or the cast throws ClassCastException.
     */
    @Override
    public void crearDialogo() {
        dialog = new IndiceGiniCurvaLorenzForm((RennevanForm) editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return EvvoNorPlugin.tituloIndiceGiniCurvaLorenz;
    }
    
    /**
     * Runs the action with no editor. Casting null succeeds, so the form receives a null owner.
     */
    public static void main(String[] args) {
        new IndiceGiniCurvaLorenzAccionPlugin(null).ejecutar();
    }
}
