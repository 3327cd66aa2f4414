package main;

import java.awt.EventQueue;

import rennevan.formularios.RennevanForm;
import selroNo.intervalosConfianza.interfaz.SensibilidadYEspecificidadAccionPlugin;

public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Runs the sensitivity and specificity action over the program's editor window, shown on
        // the event thread as Aplicacion does, so its results are written there.
        EventQueue.invokeLater(() -> {
            RennevanForm editor = new RennevanForm();
            editor.setVisible(true);
            new SensibilidadYEspecificidadAccionPlugin(editor).ejecutar();
        });
    }
}
