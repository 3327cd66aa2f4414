package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jfree.data.xy.DefaultIntervalXYDataset;

/**
 * Datos de las pirámides de población. Cada fila de datos es un grupo de edad: la columna 0 es el
 * ItemListaEdad y la población p (desde 1) ocupa las columnas 2p-1 (hombres) y 2p (mujeres).
 * Cada pirámide es una serie con una barra por grupo y sexo, los hombres en negativo; la barra va
 * de la edad inicial del grupo a la inicial más su amplitud (la de representación, o la más
 * frecuente, en el grupo abierto). Solo entran los grupos entre las edades límite, y los
 * porcentajes se dan en tanto por uno sobre el total de la población o, si se pide, sobre el
 * subtotal de esas edades.
 */
public class PiramidesCalculos {

    private final Object[][] datos;
    private final Object[] metaCabeceras;
    private final long limInf;
    private final long limSup;
    private final boolean porSubtotal;

    /**
     * @param datos tabla de grupos de edad y poblaciones
     * @param metaCabeceras "" y el nombre de cada población
     * @param limInf edad inferior representada
     * @param limSup edad superior representada (999 sin límite)
     * @param porSubtotal si los porcentajes se calculan sobre las edades representadas
     */
    public PiramidesCalculos(Object[][] datos, Object[] metaCabeceras, long limInf, long limSup,
            boolean porSubtotal) {
        this.datos = datos;
        this.metaCabeceras = metaCabeceras;
        this.limInf = limInf;
        this.limSup = limSup;
        this.porSubtotal = porSubtotal;
    }

    private boolean representado(ItemListaEdad edad) {
        return edad.getLimiteInferior() >= limInf && edad.getLimiteSuperior() <= limSup;
    }

    /** Población de la fila i: hombres (sexo 0) o mujeres (1) de la población p; p = 0 suma todas. */
    private double getValor(int i, int p, int sexo) {
        if (p == 0) {
            double suma = 0;
            for (int q = 1; q < metaCabeceras.length; q++) {
                suma += getValor(i, q, sexo);
            }
            return suma;
        }
        return ((Number) datos[i][2 * p - 1 + sexo]).doubleValue();
    }

    /** Total de ambos sexos de las poblaciones de desde a hasta. */
    private double getTotal(int desde, int hasta) {
        double total = 0;
        for (int i = 0; i < datos.length; i++) {
            if (!porSubtotal || representado((ItemListaEdad) datos[i][0])) {
                for (int p = desde; p <= hasta; p++) {
                    total += getValor(i, p, 0) + getValor(i, p, 1);
                }
            }
        }
        return total;
    }

    /**
     * Añade una serie con las poblaciones de desde a hasta acumuladas.
     */
    private void anadirSerie(DefaultIntervalXYDataset dataset, Comparable clave, int desde, int hasta,
            boolean porcentajes, double total) {
        ArrayList<double[]> barras = new ArrayList<double[]>();
        long moda = getModaAmplitud(datos);
        for (int i = 0; i < datos.length; i++) {
            ItemListaEdad edad = (ItemListaEdad) datos[i][0];
            if (!representado(edad)) {
                continue;
            }
            long amplitud = edad.getAmplitud();
            if (amplitud == 0) {
                amplitud = edad.getAmplitudRepresentarW() != 0 ? edad.getAmplitudRepresentarW() : moda;
            }
            double x0 = edad.getLimiteInferior();
            double x1 = x0 + amplitud;
            for (int sexo = 0; sexo < 2; sexo++) {
                double valor = 0;
                for (int p = desde; p <= hasta; p++) {
                    valor += getValor(i, p, sexo);
                }
                if (porcentajes) {
                    valor /= total;
                }
                if (sexo == 0) {
                    valor = -valor;
                }
                barras.add(new double[] {(x0 + x1) / 2, x0, x1, valor, valor, valor});
            }
        }
        double[][] serie = new double[6][barras.size()];
        for (int j = 0; j < barras.size(); j++) {
            for (int k = 0; k < 6; k++) {
                serie[k][j] = barras.get(j)[k];
            }
        }
        dataset.addSeries(clave, serie);
    }

    /**
     * @param poblacion población (desde 1), o 0 para el total de todas
     * @param porcentajes si se representan porcentajes en vez de totales
     * @return la pirámide de la población
     */
    public DefaultIntervalXYDataset getDataset(int poblacion, boolean porcentajes) {
        DefaultIntervalXYDataset dataset = new DefaultIntervalXYDataset();
        int desde = poblacion == 0 ? 1 : poblacion;
        int hasta = poblacion == 0 ? metaCabeceras.length - 1 : poblacion;
        String clave = poblacion == 0 ? "Total" : metaCabeceras[poblacion].toString();
        anadirSerie(dataset, clave, desde, hasta, porcentajes, getTotal(desde, hasta));
        return dataset;
    }

    /**
     * Una serie por población con las poblaciones acumuladas hasta ella, de la primera a la
     * última: el gráfico dibuja las series en orden inverso, así que cada una queda sobre la
     * siguiente, que es mayor.
     *
     * @param porcentajes si se representan porcentajes sobre el total de todas las poblaciones
     * @return la pirámide acumulada
     */
    public DefaultIntervalXYDataset getDatasetAcumulados(boolean porcentajes) {
        DefaultIntervalXYDataset dataset = new DefaultIntervalXYDataset();
        int ultima = metaCabeceras.length - 1;
        double total = getTotal(1, ultima);
        for (int p = 1; p <= ultima; p++) {
            anadirSerie(dataset, metaCabeceras[p].toString(), 1, p, porcentajes, total);
        }
        return dataset;
    }

    /**
     * @return copia de la lista de grupos de edad de la columna 0
     */
    public static ArrayList<ItemListaEdad> getItems(Object[][] datos) {
        ArrayList<ItemListaEdad> items = new ArrayList<ItemListaEdad>();
        for (Object[] fila : datos) {
            items.add((ItemListaEdad) fila[0]);
        }
        return items;
    }

    /**
     * @return la amplitud más frecuente de los grupos cerrados (la menor si empatan; 1 si no hay)
     */
    public static long getModaAmplitud(Object[][] datos) {
        Map<Long, Integer> cuentas = new HashMap<Long, Integer>();
        long moda = 1;
        int maximo = 0;
        for (ItemListaEdad edad : getItems(datos)) {
            long amplitud = edad.getAmplitud();
            if (amplitud == 0) {
                continue;
            }
            int cuenta = cuentas.merge(amplitud, 1, Integer::sum);
            if (cuenta > maximo || (cuenta == maximo && amplitud < moda)) {
                maximo = cuenta;
                moda = amplitud;
            }
        }
        return moda;
    }

    /**
     * @return amplitud de representación del grupo que contiene la edad: su amplitud si es
     * cerrado, la de representación del grupo abierto (0 si no se fijó), o 0 si ninguno la contiene
     */
    public static long getAmplRepresentacionIntervaloContiene(long edad, Object[][] datos) {
        for (ItemListaEdad item : getItems(datos)) {
            if (item.getLimiteInferior() <= edad && edad <= item.getLimiteSuperior()) {
                return item.getAmplitud() == 0 ? item.getAmplitudRepresentarW() : item.getAmplitud();
            }
        }
        return 0;
    }
}
