package dranevik.calculos;

import dranevik.peldetro.DranevikBundle;

/**
 * Sexo de la población para la que se calcula una tabla de mortalidad.
 */
public enum Sexo {

    HOMBRES("hombres"),
    MUJERES("mujeres"),
    TOTAL("total");

    /** Clave del bundle con el nombre del sexo. */
    private final String clave;

    Sexo(String clave) {
        this.clave = clave;
    }

    /**
     * Devuelve el nombre del sexo, usado como título de la hoja de resultados.
     *
     * @return nombre traducido del sexo
     */
    public String getValor() {
        return DranevikBundle.getBundle().getString(clave);
    }
}
