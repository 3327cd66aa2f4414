package main;

import selroNo.intervalosConfianza.interfaz.SensibilidadYEspecificidadAccionPlugin;

public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Runs the sensitivity and specificity action on its own, with null passed to its
        // constructor.
        new SensibilidadYEspecificidadAccionPlugin(null).ejecutar();
    }
}
