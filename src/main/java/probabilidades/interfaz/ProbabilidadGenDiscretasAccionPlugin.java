package probabilidades.interfaz;

import rennevan.formularios.RennevanForm;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

import probabilidades.formularios.ProbabilidadGenDiscretasForm;

/**
 * Acción que lanza el formulario de la generación de muestras de distribuciones discretas.
 */
public class ProbabilidadGenDiscretasAccionPlugin extends AccionRennevan {

    /**
     * Crea la acción que lanza el diálogo ProbabilidadGenDiscretasForm
     *
     * @param editor editor de Rennevan
     */
    public ProbabilidadGenDiscretasAccionPlugin(Editor editor) {
        super(editor);
    }

    @Override
    public void crearDialogo() {
        dialog = new ProbabilidadGenDiscretasForm((RennevanForm) this.editor, true);
        dialog.setVisible(true);
    }

    @Override
    public String getTitulo() {
        return ProbabilidadPlugin.tituloGenDiscretas;
    }
}
