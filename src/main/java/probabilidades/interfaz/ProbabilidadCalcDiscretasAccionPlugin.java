package probabilidades.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import probabilidades.formularios.ProbabilidadCalcDiscretasForm;

/**
 * Acción que lanza el formulario de el cálculo de probabilidades de distribuciones discretas.
 */
public class ProbabilidadCalcDiscretasAccionPlugin extends AccionRennevan {

    /**
     * Crea la acción que lanza el diálogo ProbabilidadCalcDiscretasForm
     *
     * @param editor editor de Rennevan
     */
    public ProbabilidadCalcDiscretasAccionPlugin(Editor editor) {
        super(editor);
    }

    @Override
    public void crearDialogo() {
        dialog = new ProbabilidadCalcDiscretasForm((RennevanForm) this.editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return ProbabilidadPlugin.tituloCalcDiscretas;
    }
}
