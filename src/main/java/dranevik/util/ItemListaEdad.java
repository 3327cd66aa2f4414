package dranevik.util;

/**
 * Grupo de edad definido por su límite inferior y su amplitud. La amplitud 0 indica el último
 * grupo abierto (w y más), cuyo límite superior se representa con 999.
 */
public class ItemListaEdad implements Comparable<ItemListaEdad> {

    /** Límite superior con el que se representa el grupo abierto. */
    public static final long LIMITE_ABIERTO = 999L;

    /** Límite inferior del grupo. */
    private long limiteInferior;

    /** Amplitud del grupo (0 para el grupo abierto). */
    private long amplitud;

    /** Amplitud con la que se dibuja el grupo abierto en los gráficos (0 si no se ha fijado). */
    private long amplitudRepresentarW;

    /** Etiqueta propia; si es null se construye a partir de los límites. */
    private String etiqueta;

    /**
     * Crea un grupo de edad con la etiqueta construida a partir de sus límites.
     *
     * @param limiteInferior límite inferior
     * @param amplitud amplitud (0 para el grupo abierto)
     */
    public ItemListaEdad(long limiteInferior, long amplitud) {
        this(limiteInferior, amplitud, null);
    }

    /**
     * Crea un grupo de edad con etiqueta propia.
     *
     * @param limiteInferior límite inferior
     * @param amplitud amplitud (0 para el grupo abierto)
     * @param etiqueta etiqueta a mostrar
     */
    public ItemListaEdad(long limiteInferior, long amplitud, String etiqueta) {
        this.limiteInferior = limiteInferior;
        this.amplitud = amplitud;
        // Una etiqueta igual a la construida no se guarda, para que siga los límites si cambian.
        if (null != etiqueta && !etiqueta.equals(getEtiquetaLimites())) {
            this.etiqueta = etiqueta;
        }
    }

    public long getLimiteInferior() {
        return limiteInferior;
    }

    public void setLimiteInferior(long limiteInferior) {
        this.limiteInferior = limiteInferior;
    }

    /**
     * @return límite superior del grupo: inferior + amplitud - 1, o 999 si es abierto
     */
    public long getLimiteSuperior() {
        if (amplitud == 0) {
            return LIMITE_ABIERTO;
        }
        return limiteInferior + amplitud - 1;
    }

    public Long getAmplitud() {
        return amplitud;
    }

    public void setAmplitud(long amplitud) {
        this.amplitud = amplitud;
    }

    public long getAmplitudRepresentarW() {
        return amplitudRepresentarW;
    }

    public void setAmplitudRepresentarW(long amplitudRepresentarW) {
        this.amplitudRepresentarW = amplitudRepresentarW;
    }

    /**
     * @return la etiqueta propia o, si no tiene, "x" (edad simple), "x-y" o "x+" (grupo abierto)
     */
    public String getEtiqueta() {
        if (null != etiqueta) {
            return etiqueta;
        }
        return getEtiquetaLimites();
    }

    private String getEtiquetaLimites() {
        if (amplitud == 0) {
            return limiteInferior + "+";
        }
        if (amplitud == 1) {
            return String.valueOf(limiteInferior);
        }
        return limiteInferior + "-" + getLimiteSuperior();
    }

    @Override
    public String toString() {
        return getEtiqueta();
    }

    /**
     * Ordena por límite inferior y, a igualdad, por límite superior.
     */
    @Override
    public int compareTo(ItemListaEdad otro) {
        int c = Long.compare(limiteInferior, otro.limiteInferior);
        if (c == 0) {
            c = Long.compare(getLimiteSuperior(), otro.getLimiteSuperior());
        }
        return c;
    }

    /**
     * Dos grupos son iguales si tienen los mismos límites.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemListaEdad)) {
            return false;
        }
        ItemListaEdad otro = (ItemListaEdad) o;
        return limiteInferior == otro.limiteInferior && amplitud == otro.amplitud;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(limiteInferior) + Long.hashCode(amplitud);
    }
}
