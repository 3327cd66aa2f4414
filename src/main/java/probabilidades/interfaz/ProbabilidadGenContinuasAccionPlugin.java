package probabilidades.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import probabilidades.formularios.ProbabilidadGenContinuasForm;

/**
 * Acción que lanza el formulario de la generación de muestras de distribuciones continuas.
 */
public class ProbabilidadGenContinuasAccionPlugin extends AccionRennevan {

    /**
     * Crea la acción que lanza el diálogo ProbabilidadGenContinuasForm
     *
     * @param editor editor de Rennevan
     */
    public ProbabilidadGenContinuasAccionPlugin(Editor editor) {
        super(editor);
    }

    @Override
    public void crearDialogo() {
        dialog = new ProbabilidadGenContinuasForm((RennevanForm) this.editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return ProbabilidadPlugin.tituloGenContinuas;
    }
}
