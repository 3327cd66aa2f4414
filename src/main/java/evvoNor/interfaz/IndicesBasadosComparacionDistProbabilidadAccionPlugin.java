package evvoNor.interfaz;

import rennevan.formularios.RennevanForm;

import evvoNor.formularios.IndicesBasadosComparacionDistProbabilidadForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase donde está implementado el comportamiento del plugin para el
 * sistema Rennevan. Accion asociada al método de gestión de datos
 * {@link IndicesBasadosComparacionDistProbabilidadForm}
 */
public class IndicesBasadosComparacionDistProbabilidadAccionPlugin extends AccionRennevan {

    // ************************************************ Constructores
    // ***************************************************

    /**
     * Constructor.
     * 
     * @param editor Ventana principal del plugin
     */
    public IndicesBasadosComparacionDistProbabilidadAccionPlugin(Editor editor) {
        super(editor);
    }

    // *************************************************** Métodos
    // ****************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void crearDialogo() {

        // The editor must be an RennevanForm, or the cast throws ClassCastException.
        dialog = new IndicesBasadosComparacionDistProbabilidadForm(
                (RennevanForm) editor, true);
        dialog.setVisible(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitulo() {
        // The title text is read from the key TituloIndicesComparaciondedosDistribuciones.Text,
        // through the field named for the entropy concept.
        return EvvoNorPlugin.tituloIndicesBasadosConceptoEntropia;
    }
    
    /**
     * Runs the action with no editor. Casting null succeeds, so the form receives a null owner.
     */
    public static void main(String[] args) {
        new IndicesBasadosComparacionDistProbabilidadAccionPlugin(null).ejecutar();
    }
}
