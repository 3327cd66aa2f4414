package regresion.validadores;

import evberel.validadores.Privations_Validador_Utils;

/**
 * Utilidades de validación de la regresión logística: son las mismas que las de los índices de
 * privación (Privations_Validador_Utils), que se heredan con este nombre.
 */
public class Regression_Logistic_Validador_Utils extends Privations_Validador_Utils {
}
