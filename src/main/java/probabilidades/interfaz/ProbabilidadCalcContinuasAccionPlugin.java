package probabilidades.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import probabilidades.formularios.ProbabilidadCalcContinuasForm;

/**
 * Acción que lanza el formulario de el cálculo de probabilidades de distribuciones continuas.
 */
public class ProbabilidadCalcContinuasAccionPlugin extends AccionRennevan {

    /**
     * Crea la acción que lanza el diálogo ProbabilidadCalcContinuasForm
     *
     * @param editor editor de Rennevan
     */
    public ProbabilidadCalcContinuasAccionPlugin(Editor editor) {
        super(editor);
    }

    @Override
    public void crearDialogo() {
        dialog = new ProbabilidadCalcContinuasForm((RennevanForm) this.editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return ProbabilidadPlugin.tituloCalcContinuas;
    }
}
