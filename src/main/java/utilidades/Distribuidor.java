package utilidades;

import javax.swing.JTable;

/**
 * Writes into column colRep a share of a sample size for each row, in proportion to that row's
 * value in column colPob, so that the shares add up to the sample size.
 */
public class Distribuidor {

    private JTable tabla;
    private int colRep;
    private int colPob;

    /**
     * Note the argument order: colPob comes before colRep, the reverse of the field order.
     */
    public Distribuidor(JTable tabla, int colPob, int colRep) {
        this.tabla = tabla;
        this.colPob = colPob;
        this.colRep = colRep;
    }

    public void distribuir(int tamMuestra) {

        // Calculamos el tamaño de la población
        int tamPob = 0;
        int nFilas = tabla.getRowCount();
        for (int i = 0; i < nFilas; i++) {
            // Every colPob cell must hold an Integer; any other type throws ClassCastException,
            // and null fails on unboxing.
            tamPob += (Integer) tabla.getValueAt(i, colPob);
        }

        int[] reparto = new int[nFilas];
        float[] repartoF = new float[nFilas];

        int sumatorio = 0;

        // Calculamos el reparto ideal, redondeando todos los valores.
        // Se almacena tanto su valor redondeado como su valor sin redondear.
        // Apartir de entonces el almacen (array) reparto será el que usemos para tabla.
        for (int i = 0; i < nFilas; i++) {
            int tamSeccion = (Integer) tabla.getValueAt(i, colPob);
            float repartoFi = 0;
            // With a zero total, every ideal share stays 0 and the redistribution loop hands out
            // the whole sample.
            if (tamPob != 0) {
                repartoFi = tamMuestra * (float) tamSeccion / tamPob;
            }
            // Example: a sample of 10 over populations 1, 1 and 1 gives 3.33 each, which round to
            // 3, 3 and 3, leaving 9 before redistribution.
            int repartoi = Math.round(repartoFi);
            repartoF[i] = repartoFi;
            reparto[i] = repartoi;
            sumatorio += repartoi;
        }

        // Redistribuimos los valores de tal forma que el reparto sume tamMuestra
        redistribuirReparto(tabla, colPob, tamMuestra, sumatorio, repartoF, reparto);

        // Trasladamos los valores a la tabla
        for (int i = 0; i < tabla.getRowCount(); i++) {
            // Stored boxed, so the table holds Integer values.
            Integer valor = reparto[i];
            tabla.setValueAt(valor, i, colRep);
        }

    }

    /**
     * Reajusta los valores de reparto de tal forma que su suma iguale tamMuestra
     */
    private void redistribuirReparto(JTable tabla, int colPob, int tamMuestra, int sumatorio, float[] repartoF, int[] reparto) {

        int nFilas = reparto.length;

        // Hasta que sumatorio sea igual a tamMuestra
        while (sumatorio != tamMuestra) {
            int candidato = 0;
            // Definimos los valores mínimo y maximo que tomaremos como referencia a la hora de
            // incrementar y decrementar el reparto.
            float difMin = Integer.MAX_VALUE;
            float difMax = Integer.MIN_VALUE;
            // Iteramos a través de cada tribu
            for (int i = 0; i < nFilas; i++) {
                // Almacenamos el valor de población para la tribu correspondiente
                int valor = (Integer) tabla.getValueAt(i, colPob);
                // Calculamos la diferencia con lo recomendado.
                int dif = valor - reparto[i];
                // Si sumatorio es menor que tamMuestra, estaremos interesados en un reparto de máxima capacidad
                if (sumatorio < tamMuestra) {
                    // Si dif de la tribu es mayor que la almacenada se marca como candidata
                    if (dif > difMax) {
                        difMax = dif;
                        candidato = i;
                    }
                    // Si no sumatorio es mayor que tamMuestra
                } else {
                    // Si dif < que la almacenada se marca como nueva candidata
                    if (dif < difMin && reparto[i] > 0) {
                        difMin = dif;
                        candidato = i;
                    }
                }
            }
            // Si sumatorio es menor que tamMuestra
            int correccion;
            // Growing gives a unit to the row whose population most exceeds its share; shrinking
            // takes one from the row where it exceeds it least.
            if (sumatorio < tamMuestra) {
                // Incrementamos el reparto en 1 del candidato
                correccion = reparto[candidato] + 1;
            } else {
                // En otro caso decrementamos
                correccion = reparto[candidato] - 1;
            }
            // Realizamos la corrección solicitada
            reparto[candidato] = correccion;
            // Sumamos o Restamos 1 a el sumatorio
            if (sumatorio < tamMuestra) {
                sumatorio++;
            } else {
                sumatorio--;
            }
        }

        // Ruleta que verifica que ninguna tribu tenga reparto 0
        for (int i = 0; i < nFilas; i++) {
            // Si el reparto es de 0 redifinimos a 1 y en el caso ideal se lo pedimos a la tribu con la menor diferencia de todo el objeto
            if (reparto[i] == 0) {
                // The unit given here is taken from the row with the smallest population minus
                // share among rows holding at least 2. If no row has 2 or more, row 0 is
                // decremented.
                reparto[i] = 1;
                repartoF[i] = 1;
                // Definimos un minimo que nos permitiría elegir a la tribu adecuada.
                int minDif = Integer.MAX_VALUE;
                // Iteramos entre las diferentes tribus para obtener el candidato.
                int candidato = 0;
                for (int j = 0; j < nFilas; j++) {
                    // Almacenamos el valor de población para la tribu correspondiente
                    int valor = (Integer) tabla.getValueAt(j, colPob);
                    // Calculamos la diferencia con lo recomendado.
                    int dif = valor - reparto[j];
                    // Si dif < minDif y reparto[j] >= 2 definimos como candidato.
                    if (dif < minDif && reparto[j] >= 2) {
                        minDif = dif;
                        candidato = j;
                    }
                }
                // Le restamos al candidato elegido.
                reparto[candidato] -= 1;

            }

        }

    }

}
