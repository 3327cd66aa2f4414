/*
 * Starts the program by constructing GraficosLineasAccionPlugin with a null argument and calling
 * its ejecutar method.
 */
package main;

import garnoDor.interfaz.GraficosLineasAccionPlugin;

public class Main {

    public static void main(String []args){
        
        new GraficosLineasAccionPlugin(null).ejecutar();
    }
}
